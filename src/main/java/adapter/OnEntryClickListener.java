/*
 * Receives the tapped entry's position in the TileAdapter items list.
 */
package adapter;

/**
 * An entry tile of a TileAdapter was tapped.
 */
public interface OnEntryClickListener {

    void onItemClick(int position);
}

/*
 * Receives the tapped tile's position in the TileAdapter items list.
 */
package adapter;

/**
 * A tile of a TileAdapter was tapped.
 */
public interface OnTileClickListener {

    void onItemClick(int position);
}

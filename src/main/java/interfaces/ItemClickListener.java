/*
 * Declares the single callback that list adapters invoke with a tapped row's position.
 */
package interfaces;

/**
 * A list row was tapped at the given adapter position.
 */
public interface ItemClickListener {

    void onItemClick(int position);
}

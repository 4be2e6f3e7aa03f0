/*
 * CategoryAdapter and LiveAdapter call it with the binding position at tap time.
 */
package adapters;

/**
 * A row of a channel or category list was tapped at the given position.
 */
public interface LiveItemListener {

    void onClick(int position);
}

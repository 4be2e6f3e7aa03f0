/*
 * Keeps the downloads screen object it is built with in a final field, for the row-click handler
 * to read back.
 */
package events;

/**
 * Listener of the downloads list (kind 9): carries the downloads screen that the row click
 * (ActionClickListener case 4) opens the player from.
 */
public final class ItemClickListener {

    public final Object activity;

    public ItemClickListener(int kind, Object activity) {
        this.activity = activity;
    }
}

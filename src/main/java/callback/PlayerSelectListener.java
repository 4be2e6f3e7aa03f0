/*
 * Holds the screen and the entry list that an adapter's entry click resolves a position against.
 */
package callback;

import java.util.ArrayList;

/**
 * Listener of a menu list: the screen showing it and the entries it shows, in the adapter's
 * order. The adapter's entry click (ActionClickListener) resolves the entry against these.
 */
public final class PlayerSelectListener {

    public final Object activity;
    public final ArrayList items;

    /**
     * The kind argument is not kept. The list reference is kept as given, so changes made by the
     * owner show here too.
     */
    public PlayerSelectListener(Object activity, int kind, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }
}

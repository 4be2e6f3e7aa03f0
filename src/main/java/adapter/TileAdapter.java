/*
 * A plain data holder; listener is an Object because it may be either listener interface.
 */
package adapter;

import java.util.ArrayList;

/**
 * A grid of tiles whose tile click (ActionClickListener case 7 for an OnTileClickListener, case 11 for an
 * OnEntryClickListener) hands its position to the listener.
 */
public final class TileAdapter {

    public ArrayList items;
    public Object listener;
}

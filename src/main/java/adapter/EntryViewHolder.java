/*
 * Adds no fields or behavior to BaseViewHolder; it only passes the row view up.
 */
package adapter;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row of a TileAdapter (ActionClickListener case 11).
 */
public final class EntryViewHolder extends BaseViewHolder {

    public EntryViewHolder(View itemView) {
        super(itemView);
    }
}

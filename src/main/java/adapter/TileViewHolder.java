/*
 * Adds no fields or behavior to BaseViewHolder; it only passes the row view up.
 */
package adapter;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row of a TileAdapter (ActionClickListener case 7).
 */
public final class TileViewHolder extends BaseViewHolder {

    public TileViewHolder(View itemView) {
        super(itemView);
    }
}

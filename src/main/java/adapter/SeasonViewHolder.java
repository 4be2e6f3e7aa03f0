/*
 * Adds nothing to BaseViewHolder; ChannelListAdapter kind 9 creates it for season rows.
 */
package adapter;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row holder whose click is handled by ActionClickListener.
 */
public final class SeasonViewHolder extends BaseViewHolder {

    public SeasonViewHolder(View itemView) {
        super(itemView);
    }
}

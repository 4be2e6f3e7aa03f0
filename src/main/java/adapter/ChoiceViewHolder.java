/*
 * Adds nothing to BaseViewHolder; ChannelListAdapter kind 0 creates it over item_choice rows.
 */
package adapter;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row holder whose click is handled by ActionClickListener.
 */
public final class ChoiceViewHolder extends BaseViewHolder {

    public ChoiceViewHolder(View itemView) {
        super(itemView);
    }
}

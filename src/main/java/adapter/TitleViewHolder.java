/*
 * Adds nothing to BaseViewHolder; ItemAdapter kind 74 creates it over item_text rows.
 */
package adapter;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row holder whose click is handled by ActionClickListener.
 */
public final class TitleViewHolder extends BaseViewHolder {

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}

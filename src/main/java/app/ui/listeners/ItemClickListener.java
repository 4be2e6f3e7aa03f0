/*
 * Click handler that calls dismiss on d_2.a and then ItemHolder.confirm. Both mode branches run
 * the same two steps in that order.
 */
package app.ui.listeners;

import android.view.View;

import items.ItemHolder;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemHolder holder;
    public final int mode;

    public ItemClickListener(ItemHolder holder, int mode) {
        this.mode   = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {com.bumptech.glide.d_2.a.dismiss();holder.confirm();}
            default -> {com.bumptech.glide.d_2.a.dismiss();holder.confirm();}
        }
    }
}

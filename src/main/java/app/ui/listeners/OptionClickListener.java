/*
 * Click handler that calls dismiss on d_2.a and then ActionCallback.onAction, so the action runs
 * after the dismiss call returns. Either mode does the same.
 */
package app.ui.listeners;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {

    public final ActionCallback holder;
    public final int mode;

    public OptionClickListener(ActionCallback holder, int mode) {
        this.mode   = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {com.bumptech.glide.d_2.a.dismiss();holder.onAction();}
            default -> {com.bumptech.glide.d_2.a.dismiss();holder.onAction();}
        }
    }
}

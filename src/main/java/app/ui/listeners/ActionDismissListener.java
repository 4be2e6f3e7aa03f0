/*
 * Click handler that pairs ConfirmCallback.onConfirm with a dismiss call on d_2.a, and the mode
 * picks which of the two runs first.
 */
package app.ui.listeners;

import android.view.View;

public final class ActionDismissListener implements View.OnClickListener {

    public final ConfirmCallback holder;
    /**
     * Only 0 is tested, so every other value, such as 1 or -1, takes the default order.
     */
    public final int mode;

    // Mode 0 runs the callback before dismissing; other modes dismiss first
    public ActionDismissListener(ConfirmCallback holder, int mode) {
        this.mode   = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {holder.onConfirm();com.bumptech.glide.d_2.a.dismiss();}
            default -> {com.bumptech.glide.d_2.a.dismiss();holder.onConfirm();}
        }
    }
}

/*
 * Click handler that calls dismiss on d_2.a and then notifies the DismissCallback. Both mode
 * branches run these two steps in that order, so onDismissed always runs after the dismiss call
 * returns.
 */
package app.ui.listeners;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {

    public final DismissCallback callback;
    public final int mode;

    public CallbackClickListener(DismissCallback callback, int mode) {
        this.mode     = mode;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {com.bumptech.glide.d_2.a.dismiss();callback.onDismissed();}
            default -> {com.bumptech.glide.d_2.a.dismiss();callback.onDismissed();}
        }
    }
}

/*
 * Click handler that dismisses the Dialog kept in the LiveChannelDialog's first field, if one is
 * there and it is showing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.dialog.LiveChannelDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final LiveChannelDialog holder;
    public final int mode;

    public DialogDismissListener(LiveChannelDialog holder, int mode) {
        this.mode   = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // first is read at click time, not at construction, so a dialog stored after this
                // listener was made is still found. A null or hidden dialog makes the click do
                // nothing, and a non-Dialog value fails the cast.
                Dialog dialog = (Dialog) holder.first;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
            default -> {
                Dialog dialog = (Dialog) holder.first;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}

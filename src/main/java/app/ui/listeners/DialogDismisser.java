/*
 * Runnable that moves a dialog dismissal onto the activity's UI thread so it can be started from
 * any thread. Both the mode 0 instance and the mode 1 instance it posts share the same dialog and
 * activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;

public final class DialogDismisser implements Runnable {

    public final Dialog dialog;
    public final Activity activity;
    public final int mode;

    // Mode 0 reposts itself to the UI thread in mode 1, which dismisses the dialog if it is still showing
    public DialogDismisser(Dialog dialog, Activity activity, int mode) {
        this.mode = mode;
        this.dialog   = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (mode == 0) {
            if (dialog.isShowing()) {
                activity.runOnUiThread(
                        new DialogDismisser(dialog, activity, 1));
            }
        } else {
            // The checks are repeated because the dialog may close, or the activity may start
            // finishing, between the post and this run. An IllegalArgumentException from dismiss
            // is printed and not rethrown.
            if (dialog.isShowing() && !activity.isFinishing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

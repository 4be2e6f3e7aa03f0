/*
 * Key listener for a dialog that turns a Back key press into a ChoiceListener.onBackPressed call
 * and then dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final ChoiceListener listener;

    public BackKeyListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press fires the callback once and not again on key
        // up. Returning true consumes the event, and false leaves other keys to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onBackPressed();
            dialog.dismiss();
            return true;
        }
        return false;
    }
}

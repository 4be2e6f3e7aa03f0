/*
 * Builds and shows the password dialog right away in the constructor. The save button hands the
 * three fields to PasswordSetListener, and cancel goes to ActionClickListener; both get this host
 * so they can call close. helper keeps the parental store that the listeners reach through it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.dialog.LiveChannelDialog;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.PasswordSetListener;
import lantevik.welmetro.R;

/**
 * The parental-lock password dialog: sets the password, or changes it after the current one is
 * entered (that field shows only while a password is set).
 */
public final class DialogHost {

    public final Object helper;
    public final Dialog dialog;

    public DialogHost(Activity activity) {
        // The stored password is read once here to decide whether the old-password field is
        // needed.
        LiveChannelDialog parental = new LiveChannelDialog(activity, true);
        this.helper = parental;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password);
        EditText oldPassword = dialog.findViewById(R.id.et_password_old);
        EditText newPassword = dialog.findViewById(R.id.et_password_new);
        EditText confirmPassword = dialog.findViewById(R.id.et_password_confirm);
        // An empty stored password hides the old field, so setting one the first time needs only
        // the new and confirm fields.
        oldPassword.setVisibility(parental.getPassword().isEmpty() ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.btn_password_save).setOnClickListener(
                new PasswordSetListener(this, oldPassword, activity, newPassword, confirmPassword));
        dialog.findViewById(R.id.btn_password_cancel).setOnClickListener(new ActionClickListener(this, 0));
        dialog.show();
    }

    public void close() {
        // The check makes repeated close calls do nothing once the dialog is gone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

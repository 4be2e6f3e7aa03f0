/*
 * Click handler for setting a password. If the old-password field is visible, its text must first
 * match the stored password. Then the new and confirm entries are validated, and the encoded
 * result is written to SharedPreferences before the host closes. The LiveChannelDialog in
 * host.helper supplies the stored password through getPassword, the encoder in first and the
 * editor in third. Each failed check sets an error on its own field, moves focus there and stops
 * the chain at that first failure.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.ui.util.TaggedHolder;
import app.dialog.LiveChannelDialog;
import dialog.DialogHost;
import lantevik.welmetro.R;

public final class PasswordSetListener implements View.OnClickListener {

    public final Context context;
    public final DialogHost host;
    public final EditText oldPassword;
    public final EditText newPassword;
    public final EditText confirmPassword;

    public PasswordSetListener(DialogHost host, EditText oldPassword, Context context, EditText newPassword, EditText confirmPassword) {
        this.host = host;
        this.oldPassword = oldPassword;
        this.context = context;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void onClick(View v) {
        LiveChannelDialog helper = (LiveChannelDialog) host.helper;
        // Visibility decides the flow: when the old-password field is hidden, the old-password
        // check is skipped entirely.
        if (oldPassword.getVisibility() == View.VISIBLE) {
            if (oldPassword.getText().toString().trim().isEmpty()) {
                oldPassword.setError(context.getResources().getString(R.string.error_field_required));
                oldPassword.requestFocus();
            } else if (oldPassword.getText().toString().endsWith(" ")) {
                oldPassword.setError(context.getResources().getString(2131886242));
                oldPassword.requestFocus();
            } else if (helper.getPassword().equals(oldPassword.getText().toString())) {
                saveNewPassword(helper);
            } else {
                oldPassword.setError(context.getString(2131886240));
                oldPassword.requestFocus();
            }
        } else {
            saveNewPassword(helper);
        }
    }

    // Validates the new password pair and stores it when both entries match
    private void saveNewPassword(LiveChannelDialog helper) {
        // Checks run on the new field, then the confirm field, then the match. With new "abc" and
        // confirm "abd", only the mismatch error on the confirm field shows.
        if (newPassword.getText().toString().trim().isEmpty()) {
            newPassword.setError(context.getResources().getString(R.string.error_field_required));
            newPassword.requestFocus();
        } else if (newPassword.getText().toString().endsWith(" ")) {
            newPassword.setError(context.getResources().getString(2131886242));
            newPassword.requestFocus();
        } else if (confirmPassword.getText().toString().trim().isEmpty()) {
            confirmPassword.setError(context.getResources().getString(R.string.error_field_required));
            confirmPassword.requestFocus();
        } else if (confirmPassword.getText().toString().endsWith(" ")) {
            confirmPassword.setError(context.getResources().getString(2131886242));
            confirmPassword.requestFocus();
        } else if (!confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
            confirmPassword.setError(context.getResources().getString(2131886243));
            confirmPassword.requestFocus();
        } else {
            // The untrimmed text is passed through encryptString before it is written under
            // adult_password. apply writes in the background.
            String password = newPassword.getText().toString();
            String encoded = ((TaggedHolder) helper.first).encryptString(password);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) helper.third;
            editor.putString("adult_password", encoded);
            editor.apply();
            // The host closes only on this success path, after apply is called. Every error branch
            // leaves it open.
            host.close();
        }
    }
}

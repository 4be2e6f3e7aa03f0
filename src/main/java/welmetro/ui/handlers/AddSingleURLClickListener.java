/*
 * Handles the two buttons of the single-URL screen. Mode 0 checks that the title and stream URL
 * fields are filled and, if so, starts BackgroundTask type 5 with the activity. Any other mode
 * goes back to SingleStreamActivity and closes this screen. Validation marks every empty field
 * with an error before deciding, so the user sees all problems at once.
 */
package welmetro.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.listeners.BackgroundTask;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.ui.SingleStreamActivity;
import utils.NetworkUtils;

public final class AddSingleURLClickListener implements View.OnClickListener {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleURLClickListener(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // Errors from the previous attempt are cleared before both fields are checked
                // again.
                activity.etTitle.setError(null);
                activity.etStreamUrl.setError(null);
                String titleStr = activity.etTitle.getText().toString();
                String urlStr = activity.etStreamUrl.getText().toString();

                boolean cancel = false;
                View focusView = null;
                if (TextUtils.isEmpty(titleStr)) {
                    TextView editText = activity.etTitle;
                    editText.setError(NetworkUtils.formatError(activity.getString(2131886204)));
                    focusView = editText;
                    cancel = true;
                }

                if (TextUtils.isEmpty(urlStr)) {
                    activity.etStreamUrl.setError(NetworkUtils.formatError(activity.getString(2131886204)));
                    // If both fields are empty, focus lands on the URL field because it is checked
                    // last.
                    focusView = activity.etStreamUrl;
                    cancel = true;
                }
                if (cancel) {
                    // cancel is only set together with focusView, so focusView is non-null here.
                    focusView.requestFocus();
                } else {
                    new BackgroundTask(activity, 5).execute();
                }
            }
            default -> {
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                // CLEAR_TOP with finish returns to an existing SingleStreamActivity rather than
                // adding another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}

/*
 * Click handler for two text-entry dialogs, with the constructor choosing which. One checks a
 * typed password against the LiveChannelDialog and unlocks on a match. The other sends a typed
 * report reason through AsyncTaskRunner when the device is online. The constructor sets mode, and
 * owner and extra are stored as Object and cast back in onClick, so each field's real type depends
 * on the mode. In both paths, blank input is flagged on the EditText with setError and the field
 * takes focus.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.I1_2;

import requests.ApiRequest;
import app.ui.util.TaggedHolder;
import app.dialog.LiveChannelDialog;
import lantevik.welmetro.R;
import utils.NetworkUtils;
import tasks.AsyncTaskRunner;

public final class EditTextClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    /**
     * Holds a Context in mode 0 and the report type String in mode 1. It must match the mode or
     * the cast in onClick throws ClassCastException.
     */
    public final Object extra;
    public final EditText input;

    public EditTextClickListener(LiveChannelDialog owner,
                                 EditText input, Context context, int ignored) {
        this.mode   = 0;
        this.owner  = owner;
        this.input  = input;
        this.extra  = context;
    }

    public EditTextClickListener(ReportDialog dialog,
                                 EditText input, String dialogType) {
        this.mode   = 1;
        this.owner  = dialog;
        this.input  = input;
        this.extra  = dialogType;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // ── Password check ──────────────────────────────
                LiveChannelDialog dialogHolder = (LiveChannelDialog) owner;
                Context context = (Context) extra;

                // The blank test trims, so "   " counts as empty. The compare that follows uses
                // the raw text, so "abc " does not match a stored "abc".
                if (input.getText().toString().trim().isEmpty()) {
                    input.setError(context.getString(R.string.error_field_required));
                    input.requestFocus();
                } else if (((LiveChannelDialog) dialogHolder.second).getPassword().equals(
                        input.getText().toString())) {
                    ((UnlockCallback) dialogHolder.third).onUnlocked();
                    // The unlock callback from third runs before the dialog in first is dismissed.
                    // A null or already hidden dialog is left alone.
                    Dialog dialog = (Dialog) dialogHolder.first;
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                } else {
                    input.setError(context.getString(
                            R.string.error_password_lock_wrong_current));
                    input.requestFocus();
                }
            }
            default -> {
                // ── Report submission ───────────────────────────
                ReportDialog reportDialog = (ReportDialog) owner;
                Activity activity = (Activity) reportDialog.activity;

                // This uses the same blank rule as the password path: whitespace-only text is
                // rejected, while a non-blank reason is sent untrimmed.
                if (input.getText().toString().trim().isEmpty()) {
                    input.setError(activity.getString(2131886484));
                    input.requestFocus();
                } else {
                    String reason = input.getText().toString();
                    String type = (String) extra;

                    // Without a connection only a short toast is shown, and nothing clears the
                    // typed reason from the field.
                    if (NetworkUtils.isConnected(activity)) {
                        // A TaggedHolder with tag 3 wraps the ReportDialog and is handed to
                        // AsyncTaskRunner together with the request built below.
                        TaggedHolder taggedHolder =
                                new TaggedHolder(3, reportDialog);
                        LiveChannelDialog dialogHolder = (LiveChannelDialog) reportDialog.helper;
                        String packageName = dialogHolder.getReportPackage();
                        String servicePackage = dialogHolder.getServicePackage();

                        // K receives the action name post_report, then the type, reason and the
                        // two package names in that order. No dialog is dismissed on this path.
                        ApiRequest apiRequest = ((I1_2) reportDialog.api)
                                .K("post_report", type, reason, packageName, servicePackage);
                        new AsyncTaskRunner(taggedHolder, apiRequest)
                                .execute();

                    } else {
                        Toast.makeText(activity,
                                        activity.getString(2131886208),
                                        Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    }
}

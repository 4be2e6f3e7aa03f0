/*
 * Builds and shows the report dialog as soon as the object is constructed, and keeps the activity
 * and two helpers alongside it. The send button's listener gets this object, the reason field and
 * the report type. The close button's listener also gets this object, and close() lets either
 * listener dismiss the dialog.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.I1_2;

import app.dialog.LiveChannelDialog;
import lantevik.welmetro.R;

/**
 * The "report a problem" dialog: the reason typed is sent as a report of the given type
 * (EditTextClickListener mode 1); the close button or a sent report closes it.
 */
public final class ReportDialog {

    public final Object activity;
    public final Object helper;
    public final Object api;
    public final Dialog dialog;

    public ReportDialog(Activity activity, String type) {
        this.activity = activity;
        this.helper = new LiveChannelDialog(activity);
        this.api = new I1_2(activity, 7);
        // The title bar must be removed before setContentView, because a window feature cannot be
        // requested once content has been set.
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report);
        EditText reason = dialog.findViewById(R.id.et_report_reason);
        // The EditText itself is passed, not its text, so the reason is read at the moment send is
        // pressed.
        dialog.findViewById(R.id.btn_report_send).setOnClickListener(new EditTextClickListener(this, reason, type));
        dialog.findViewById(R.id.btn_report_close).setOnClickListener(new ReportClickListener(this, 0));
        // The dialog is shown at the end of the constructor, so it is already on screen when the
        // object is returned.
        dialog.show();
    }

    /**
     * Checking isShowing lets close be called more than once, or after the dialog was already
     * dismissed, without a second dismiss.
     */
    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

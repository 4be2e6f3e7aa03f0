/*
 * Handles clicks on the general settings screen. Case 0 closes the activity, cases 1 and 2 open an
 * OptionDialog for movie or live with a holder value of 0 or 2, and any other case opens the
 * dialog without a type string and with value 1.
 */
package app.listeners;

import dialog.OptionDialog;

import android.view.View;

import lantevik.welmetro.activity.setting.SettingGeneralActivity;

public final class SettingGeneralClickListener implements View.OnClickListener {

    public final int caseId;
    public final SettingGeneralActivity activity;

    public SettingGeneralClickListener(SettingGeneralActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 0:
                activity.finish();
                break;
            case 1:
                new OptionDialog(activity, "movie", new GeneralOptionHolder(activity, 0));
                break;
            case 2:
                new OptionDialog(activity, "live", new GeneralOptionHolder(activity, 2));
                break;
            default:
                new OptionDialog(activity, new GeneralOptionHolder(activity, 1));
        }
    }
}

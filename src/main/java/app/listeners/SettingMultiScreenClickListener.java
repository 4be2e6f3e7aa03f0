/*
 * Handles clicks on the multi-screen settings: case 0 acts like the back key, and any other case
 * passes the activity and an ActivityAction built with 9 to com.bumptech.glide.d_2.g.
 */
package app.listeners;

import actions.ActivityAction;

import android.view.View;

import lantevik.welmetro.activity.setting.SettingMultiScreenActivity;

public final class SettingMultiScreenClickListener implements View.OnClickListener {
    public final int caseId;
    public final SettingMultiScreenActivity activity;

    public SettingMultiScreenClickListener(SettingMultiScreenActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 0 -> activity.onBackPressed();
            default -> com.bumptech.glide.d_2.g(activity, new ActivityAction(9, activity));
        }
    }
}

/*
 * Handles clicks on the UI settings screen. Case 0 closes it, and the other cases pick a theme
 * page, calling changeTheme only when themeView's current page differs. Page 0 is paired with
 * Boolean.FALSE and pages 1 to 3 with Boolean.TRUE; case 1 selects page 0 and the default case
 * selects page 1.
 */
package app.listeners;

import android.view.View;

import lantevik.welmetro.activity.setting.SettingUIActivity;

public final class SettingUIClickListener implements View.OnClickListener {

    public final int caseId;
    public final SettingUIActivity activity;

    public SettingUIClickListener(SettingUIActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 0 -> activity.finish();
            case 1 -> {
                if (activity.themeView.getThemePage() != 0) {
                    activity.changeTheme(Boolean.FALSE, 0);
                }
            }
            case 2 -> {
                if (activity.themeView.getThemePage() != 2) {
                    activity.changeTheme(Boolean.TRUE, 2);
                }
            }
            case 3 -> {
                if (activity.themeView.getThemePage() != 3) {
                    activity.changeTheme(Boolean.TRUE, 3);
                }
            }
            default -> {
                if (activity.themeView.getThemePage() != 1) {
                    activity.changeTheme(Boolean.TRUE, 1);
                }
            }
        }
    }
}

/*
 * Copies SettingActivity.cacheSize into the text view when update is called; it does not measure
 * anything, so the screen sets cacheSize first.
 */
package dialogs;

import android.widget.TextView;

import lantevik.welmetro.activity.setting.SettingActivity;

/**
 * The cache row of the settings home: shows the cache size the screen last measured.
 */
public final class LoadingDialog {

    public final SettingActivity activity;
    public final TextView sizeView;

    public LoadingDialog(SettingActivity activity, TextView sizeView) {
        this.activity = activity;
        this.sizeView = sizeView;
    }

    public void update() {
        sizeView.setText(activity.cacheSize);
    }
}

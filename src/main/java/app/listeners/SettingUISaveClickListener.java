/*
 * Saves the UI settings screen in one click. It swaps the navigation layout for the loader, copies
 * seven checkbox states into preferences under the ui_, shimmer_ and ui_player_ keys, sets
 * AppConfig.isSettingsChanged, and posts DelayedTask case 9 to run 500 ms later. The three editor
 * blocks all cast the same sharedPref.editor field, so each apply() writes whatever that editor
 * holds at that point.
 */
package app.listeners;

import config.AppConfig;

import tasks.DelayedTask;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.setting.SettingUIActivity;

public final class SettingUISaveClickListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final CheckBox cardTitleBox, downloadBox, castBox;
    public final CheckBox shimmerHomeBox, shimmerDetailsBox;
    public final CheckBox subtitleBox, vrBox;

    /**
     * Keeps references to the checkboxes, not their values. States are read when the button is
     * clicked, so changes made after construction are the ones saved.
     */
    public SettingUISaveClickListener(
            SettingUIActivity activity,
            CheckBox cardTitle,
            CheckBox download,
            CheckBox cast,
            CheckBox shimmerHome,
            CheckBox shimmerDetails,
            CheckBox subtitle,
            CheckBox vr
    ) {
        this.activity = activity;
        this.cardTitleBox = cardTitle;
        this.downloadBox = download;
        this.castBox = cast;
        this.shimmerHomeBox = shimmerHome;
        this.shimmerDetailsBox = shimmerDetails;
        this.subtitleBox = subtitle;
        this.vrBox = vr;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.layout_nav).setVisibility(View.GONE);
        activity.findViewById(R.id.layout_loader).setVisibility(View.VISIBLE);

        // The card title, download and cast flags are saved first, under the ui_card_title,
        // ui_download and ui_cast keys.
        boolean cardTitle = cardTitleBox.isChecked();
        boolean download = downloadBox.isChecked();
        boolean cast = castBox.isChecked();
        SharedPreferences.Editor uiEditor = (SharedPreferences.Editor) activity.sharedPref.editor;
        uiEditor.putBoolean("ui_card_title", cardTitle);
        uiEditor.putBoolean("ui_download", download);
        uiEditor.putBoolean("ui_cast", cast);
        uiEditor.apply();

        boolean shimmerHome = shimmerHomeBox.isChecked();
        boolean shimmerDetails = shimmerDetailsBox.isChecked();
        SharedPreferences.Editor shimmerEditor = (SharedPreferences.Editor) activity.sharedPref.editor;
        shimmerEditor.putBoolean("shimmer_home", shimmerHome);
        shimmerEditor.putBoolean("shimmer_details", shimmerDetails);
        shimmerEditor.apply();

        boolean subtitle = subtitleBox.isChecked();
        boolean vr = vrBox.isChecked();
        SharedPreferences.Editor playerEditor = (SharedPreferences.Editor) activity.sharedPref.editor;
        playerEditor.putBoolean("ui_player_subtitle", subtitle);
        playerEditor.putBoolean("ui_player_vr", vr);
        playerEditor.apply();

        // Set before the task is posted, so the flag is already raised when DelayedTask case 9
        // runs half a second later.
        AppConfig.isSettingsChanged = Boolean.TRUE;

        new Handler().postDelayed(new DelayedTask(9, activity), 500);
    }
}

/*
 * Bundles a SettingGeneralActivity with an int so both reach an OptionDialog as one object;
 * SettingGeneralClickListener creates it with 0, 1 or 2.
 */
package app.listeners;

import lantevik.welmetro.activity.setting.SettingGeneralActivity;

public final class GeneralOptionHolder {
    public final int value;
    public final SettingGeneralActivity activity;

    public GeneralOptionHolder(SettingGeneralActivity activity, int value) {
        this.value = value;
        this.activity = activity;
    }
}

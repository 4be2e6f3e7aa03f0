/*
 * Shows and saves the single "is_screen" flag, which defaults to unchecked. The check box is kept
 * as a field and is also handed to ActionClickListener kind 1 for saving.
 * SettingMultiScreenClickListener kind 0 handles back and kind 1 handles reset.
 */
package lantevik.welmetro.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import app.listeners.ActionClickListener;
import app.listeners.SettingMultiScreenClickListener;
import base.ActivityWrapper;
import lantevik.welmetro.R;
import prefs.SharedPref;

/**
 * Multi-screen option: the check box is saved under is_screen (ActionClickListener case 1); reset
 * asks first (d_2.g) and then turns it off (ActivityAction 9).
 */
public class SettingMultiScreenActivity extends ActivityWrapper {

    public SharedPref sharedPref;
    public CheckBox screenBox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        screenBox = findViewById(R.id.cb_multi_screen);
        // preferences is cast to SharedPreferences; the box starts unchecked when nothing has been
        // saved.
        screenBox.setChecked(((SharedPreferences) sharedPref.preferences).getBoolean("is_screen", false));
        findViewById(R.id.iv_back_multi_screen).setOnClickListener(new SettingMultiScreenClickListener(this, 0));
        findViewById(R.id.btn_reset_multi_screen).setOnClickListener(new SettingMultiScreenClickListener(this, 1));
        findViewById(R.id.btn_save_multi_screen).setOnClickListener(new ActionClickListener(this, 1, screenBox));
    }
}

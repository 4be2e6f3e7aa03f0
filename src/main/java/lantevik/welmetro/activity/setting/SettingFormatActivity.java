/*
 * Lets the user pick one of three live formats, stored as index 0–2 under "live_format", which
 * defaults to 0. onCreate checks the radio button whose index matches the stored value. Each
 * button gets FormatOptionClickListener kind i + 1, so the buttons use kinds 1–3 and kind 0 is
 * left for the back arrow. Saving is handled by ActionClickListener kind 0, which is given
 * sharedPref.
 */
package lantevik.welmetro.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;

import app.listeners.ActionClickListener;
import app.listeners.FormatOptionClickListener;
import base.ActivityWrapper;
import lantevik.welmetro.R;
import prefs.SharedPref;

/**
 * Stream format setting: one of three live URL formats is picked (FormatOptionClickListener) and
 * saved (ActionClickListener case 0).
 */
public class SettingFormatActivity extends ActivityWrapper {

    public static int initFlag = 0;

    public int selectedFormat;
    public SharedPref sharedPref;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        selectedFormat = ((SharedPreferences) sharedPref.preferences).getInt("live_format", 0);
        int[] options = {R.id.rb_format_ts, R.id.rb_format_m3u8, R.id.rb_format_auto};
        for (int i = 0; i < options.length; i++) {
            RadioButton option = findViewById(options[i]);
            // A stored value outside 0–2 leaves all three buttons unchecked.
            option.setChecked(i == selectedFormat);
            option.setOnClickListener(new FormatOptionClickListener(this, i + 1));
        }
        findViewById(R.id.iv_back_format).setOnClickListener(new FormatOptionClickListener(this, 0));
        findViewById(R.id.btn_save_format).setOnClickListener(new ActionClickListener(this, 0, sharedPref));
    }
}

/*
 * Displays and edits three general options kept in the "welmetro_sph" preferences. Each row gets
 * SettingGeneralClickListener with its own kind: 0 is back and 1–3 are the movie, live and EPG
 * rows. showOptions reads the stored values and sets the three labels, so the labels only reflect
 * a change after it runs again.
 */
package lantevik.welmetro.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import app.listeners.SettingGeneralClickListener;
import base.ActivityWrapper;
import lantevik.welmetro.R;

/**
 * General options: the movie order, the live order and the EPG layout, each picked in an
 * OptionDialog; the screen shows the saved picks.
 */
public class SettingGeneralActivity extends ActivityWrapper {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back_general).setOnClickListener(new SettingGeneralClickListener(this, 0));
        findViewById(R.id.ll_option_movie).setOnClickListener(new SettingGeneralClickListener(this, 1));
        findViewById(R.id.ll_option_live).setOnClickListener(new SettingGeneralClickListener(this, 2));
        findViewById(R.id.ll_option_epg).setOnClickListener(new SettingGeneralClickListener(this, 3));
        showOptions();
    }

    /** Shows the saved pick of each option. */
    public void showOptions() {
        // Both order flags default to false, which shows the default order. is_theme_epg defaults
        // to 2, and any value other than 1 shows the second EPG layout.
        SharedPreferences prefs = getSharedPreferences("welmetro_sph", MODE_PRIVATE);
        ((TextView) findViewById(R.id.tv_option_movie)).setText(prefs.getBoolean("movie_order", false) ? R.string.order_reversed : R.string.order_default);
        ((TextView) findViewById(R.id.tv_option_live)).setText(prefs.getBoolean("live_order", false) ? R.string.order_reversed : R.string.order_default);
        ((TextView) findViewById(R.id.tv_option_epg)).setText(prefs.getInt("is_theme_epg", 2) == 1 ? R.string.epg_one : R.string.epg_two);
    }
}

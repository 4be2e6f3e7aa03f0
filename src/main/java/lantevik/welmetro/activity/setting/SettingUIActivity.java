/*
 * Edits the UI preferences: a theme page index under "ui_theme_page" and seven flags. onCreate
 * restores the page into ThemeView and each flag into its check box by pairing keys[i] with
 * ids[i]. It then wires the theme buttons to SettingUIClickListener and passes all seven boxes, in
 * the same order, to SettingUISaveClickListener. changeTheme writes the page immediately, without
 * waiting for the save button.
 */
package lantevik.welmetro.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.listeners.SettingUIClickListener;
import app.listeners.SettingUISaveClickListener;
import base.ActivityWrapper;
import lantevik.welmetro.R;
import prefs.SharedPref;

/**
 * UI settings: a theme page is picked at once (SettingUIClickListener); the seven check boxes are
 * saved by SettingUISaveClickListener.
 */
public class SettingUIActivity extends ActivityWrapper {

    /** The theme preview: shows the picture of the theme page picked. */
    public static final class ThemeView {

        /**
         * Indexed by page number, so a page must be 0–3; any other value makes setThemePage throw
         * ArrayIndexOutOfBoundsException.
         */
        private static final int[] PAGES = {R.drawable.theme_page_0, R.drawable.theme_page_1,
                R.drawable.theme_page_2, R.drawable.theme_page_3};

        public final ImageView preview;
        private int page;

        /**
         * The stored page goes through setThemePage so that the preview picture is set at once.
         */
        public ThemeView(ImageView preview, int page) {
            this.preview = preview;
            setThemePage(page);
        }

        public int getThemePage() {
            return page;
        }

        public void setThemePage(int page) {
            this.page = page;
            preview.setImageResource(PAGES[page]);
        }
    }

    public SharedPref sharedPref;
    public ThemeView themeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        SharedPreferences prefs = (SharedPreferences) sharedPref.preferences;
        themeView = new ThemeView(findViewById(R.id.iv_theme_preview), prefs.getInt("ui_theme_page", 0));
        // keys[i] pairs with ids[i] and boxes[i]; reordering one array without the others makes a
        // box edit a different preference. Every flag defaults to true.
        String[] keys = {"ui_card_title", "ui_download", "ui_cast", "shimmer_home", "shimmer_details", "ui_player_subtitle", "ui_player_vr"};
        int[] ids = {R.id.cb_card_title, R.id.cb_download, R.id.cb_cast, R.id.cb_shimmer_home,
                R.id.cb_shimmer_details, R.id.cb_player_subtitle, R.id.cb_player_vr};
        CheckBox[] boxes = new CheckBox[ids.length];
        for (int i = 0; i < ids.length; i++) {
            boxes[i] = findViewById(ids[i]);
            boxes[i].setChecked(prefs.getBoolean(keys[i], true));
        }
        findViewById(R.id.iv_back_ui).setOnClickListener(new SettingUIClickListener(this, 0));
        // The kinds do not follow the button names: btn_theme_2 gets kind 2, btn_theme_3 gets kind
        // 3, and btn_theme_1 gets kind 4.
        findViewById(R.id.btn_theme_0).setOnClickListener(new SettingUIClickListener(this, 1));
        findViewById(R.id.btn_theme_2).setOnClickListener(new SettingUIClickListener(this, 2));
        findViewById(R.id.btn_theme_3).setOnClickListener(new SettingUIClickListener(this, 3));
        findViewById(R.id.btn_theme_1).setOnClickListener(new SettingUIClickListener(this, 4));
        // The boxes are passed in the same order as keys, from card title through player VR.
        findViewById(R.id.btn_save_ui).setOnClickListener(new SettingUISaveClickListener(this,
                boxes[0], boxes[1], boxes[2], boxes[3], boxes[4], boxes[5], boxes[6]));
    }

    /** Shows and saves theme page `page`; `custom` (false only for the first page) is saved with it. */
    public void changeTheme(Boolean custom, int page) {
        // apply writes in the background. custom is unboxed by putBoolean, so passing null throws
        // a NullPointerException.
        themeView.setThemePage(page);
        ((SharedPreferences.Editor) sharedPref.editor)
                .putInt("ui_theme_page", page)
                .putBoolean("ui_theme_custom", custom)
                .apply();
    }
}

/*
 * Opens a single-choice dialog from the constructor for the general setting chosen by
 * holder.value, pre-selecting the saved choice, and on a pick saves it and asks the activity to
 * redraw its options. Choice positions count from 1: for the orders, 1 is default and 2 is
 * reversed.
 */
package dialog;

import android.content.Context;
import android.content.SharedPreferences;

import app.listeners.GeneralOptionHolder;
import app.ui.listeners.ChoiceListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.setting.SettingGeneralActivity;

/**
 * A general option picked in a choice dialog and saved at once: holder value 0 the movie order
 * ("movie"), 2 the live order ("live"), 1 the EPG layout.
 */
public final class OptionDialog implements ChoiceListener {

    public final SettingGeneralActivity activity;
    public final GeneralOptionHolder holder;
    public final SharedPreferences prefs;

    public OptionDialog(SettingGeneralActivity activity, GeneralOptionHolder holder) {
        // type is not used by the other constructor, so an empty one changes nothing.
        this(activity, "", holder);
    }

    public OptionDialog(SettingGeneralActivity activity, String type, GeneralOptionHolder holder) {
        this.activity = activity;
        this.holder = holder;
        // Same preferences file as OptionsDialog, so both dialogs read and write the one
        // "movie_order" key.
        this.prefs = activity.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
        String[] orders = {activity.getString(R.string.order_default), activity.getString(R.string.order_reversed)};
        switch (holder.value) {
            case 0:
                com.bumptech.glide.d_2.choice(activity, activity.getString(R.string.option_movie_order), orders,
                        prefs.getBoolean("movie_order", false) ? 2 : 1, this);
                break;
            case 2:
                com.bumptech.glide.d_2.choice(activity, activity.getString(R.string.option_live_order), orders,
                        prefs.getBoolean("live_order", false) ? 2 : 1, this);
                break;
            // Any holder value other than 0 or 2 lands here and edits the EPG layout.
            default:
                com.bumptech.glide.d_2.choice(activity, activity.getString(R.string.option_epg),
                        new String[]{activity.getString(R.string.epg_one), activity.getString(R.string.epg_two)},
                        prefs.getInt("is_theme_epg", 2), this);
        }
    }

    @Override
    public void onOptionSelected(int position) {
        switch (holder.value) {
            case 0:
                // Only position 2 saves reversed; 1 or any other value saves false.
                prefs.edit().putBoolean("movie_order", position == 2).apply();
                break;
            case 2:
                prefs.edit().putBoolean("live_order", position == 2).apply();
                break;
            default:
                // The EPG layout stores the raw position, for example 2 for the second choice,
                // which is read back as the checked item next time.
                prefs.edit().putInt("is_theme_epg", position).apply();
        }
        // The redraw makes the settings row show the value just saved.
        activity.showOptions();
    }

    /** Back leaves the saved pick as it is. */
    @Override
    public void onBackPressed() {
    }
}

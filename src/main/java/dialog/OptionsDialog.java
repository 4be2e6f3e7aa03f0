/*
 * Opens the order choice from the constructor, pre-selecting the saved order, and on a pick saves
 * the new order and tells the screen to reload only if the order changed.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ui.listeners.ChoiceListener;
import callbacks.RefreshListener;
import lantevik.welmetro.R;

/**
 * The sort dialog of a browse screen: kind 3 is the series order, 0 the movies order. A new pick
 * is saved and the screen reloads its content.
 */
public final class OptionsDialog implements ChoiceListener {

    public final int kind;
    public final RefreshListener listener;
    public final SharedPreferences prefs;

    public OptionsDialog(Activity activity, int kind, RefreshListener listener) {
        this.kind = kind;
        this.listener = listener;
        this.prefs = activity.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
        // Any kind other than 3 is treated as the movies order.
        com.bumptech.glide.d_2.choice(activity, activity.getString(kind == 3 ? R.string.option_series_order : R.string.option_movie_order),
                new String[]{activity.getString(R.string.order_default), activity.getString(R.string.order_reversed)},
                prefs.getBoolean(key(), false) ? 2 : 1, this);
    }

    @Override
    public void onOptionSelected(int position) {
        boolean reversed = position == 2;
        // For example, with false saved, picking 1 does nothing, and picking 2 saves true and
        // calls onRefresh, so re-picking the current order causes no reload.
        if (reversed != prefs.getBoolean(key(), false)) {
            prefs.edit().putBoolean(key(), reversed).apply();
            listener.onRefresh();
        }
    }

    /** The order preference: kind 3 the series order, kind 0 the movies order. */
    public String key() {
        // "movie_order" is the same key the general settings write through OptionDialog.
        return kind == 3 ? "series_order" : "movie_order";
    }

    /** Back keeps the order. */
    @Override
    public void onBackPressed() {
    }
}

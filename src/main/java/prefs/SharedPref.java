/*
 * Opens the private "welmetro_sph" store once and keeps a single editor for all writes; both are
 * held as Object, so callers cast them.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings screens' view of the "welmetro_sph" preferences and their editor.
 */
public final class SharedPref {

    public final Object preferences;
    public final Object editor;

    public SharedPref(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.editor = prefs.edit();
    }

    /** The live stream format the players build their URL with (pref "live_format"). */
    public void setSelectedFormat(int format) {
        ((SharedPreferences.Editor) editor).putInt("live_format", format).apply();
    }
}

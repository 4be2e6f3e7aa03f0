/*
 * Click handler for the series screen. Mode 0 closes the screen, and mode 1 opens OptionsDialog
 * type 3 with a SeriesCallback in mode 3, whose onRefresh reloads the category selected in the
 * adapter. Any other mode opens SearchActivity with page set to Series.
 */
package welmetro.ui.handlers;

import android.content.Intent;
import android.view.View;

import dialog.OptionsDialog;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> activity.finish();
            case 1 -> new OptionsDialog(activity, 3, new SeriesCallback(activity, 3));
            default -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
            }
        }
    }
}

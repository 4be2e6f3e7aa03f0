/*
 * Handles the series screen's category taps and the start of a grid page load, acting directly on
 * SeriesActivity's fields.
 */
package listener;

import android.view.View;

import adapters.LiveItemListener;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * Listener of the series screen: a grid page load starts (the progress bar shows), and kind 6,
 * the category list, opens the tapped category, asking for the parental password when it is
 * locked.
 */
public class SeriesListener implements LiveItemListener {

    public final SeriesActivity activity;

    public SeriesListener(SeriesActivity activity, int kind) {
        this.activity = activity;
    }

    public final void onLoadStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(int position) {
        // The tapped position is kept in selectedIndex, the value that SeriesRunnable's default
        // kind passes to selectCategory.
        activity.selectedIndex = position;
        activity.showChannelDialog();
    }
}

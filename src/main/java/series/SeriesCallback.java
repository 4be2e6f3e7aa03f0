/*
 * Starts episode playback from the series details screen. On a tap it copies the screen's current
 * episode list into the shared AppConfig queue, records the tapped index and opens the player
 * screen.
 */
package series;

import android.content.Intent;

import config.AppConfig;
import interfaces.ItemClickListener;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.player.PlayerEpisodesActivity;

/**
 * Listener of the series details lists (seasons, episodes): carries the details screen.
 */
public final class SeriesCallback implements ItemClickListener {

    public final DetailsSeriesActivity activity;

    public SeriesCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    /** An episode was picked: the season's episodes become the play queue, from that one. */
    @Override
    public void onItemClick(int position) {
        // Clearing first keeps episodes of an earlier queue out. position indexes
        // activity.episodes, so tapping row 2 starts the third episode.
        AppConfig.episodeList.clear();
        AppConfig.episodeList.addAll(activity.episodes);
        AppConfig.selectedIndex = position;
        activity.startActivity(new Intent(activity, PlayerEpisodesActivity.class));
    }
}

/*
 * Opens a tapped search result, with mode telling how to read the untyped result list: 0 for live
 * channels, 1 for series, and any other value for movies. Series and movie results reach their
 * next screen as intent extras. Live results are handed over through the static AppConfig channel
 * list and position. For movies, the stored login_type decides between playing the stream directly
 * and opening its detail page.
 */
package welmetro.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import adapters.LiveItemListener;
import adapters.MovieItemListener;
import adapters.SeriesItemListener;
import config.AppConfig;
import items.ItemMovies;
import items.ItemSeries;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;
import app.ui.util.TaggedHolder;

public final class SearchItemCallback implements LiveItemListener, SeriesItemListener, MovieItemListener {
    public final int mode;
    public final SearchActivity activity;
    /**
     * Raw list whose element type must match mode. A mismatch only surfaces as a
     * ClassCastException when an element is read.
     */
    public final ArrayList list;

    public SearchItemCallback(SearchActivity activity, ArrayList list, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(int position) {
        switch (mode) {
            case 0 -> {
                Intent intent = new Intent(activity, PlayerLiveActivity.class);
                // No extras are attached; the position and channel list are stored in static
                // AppConfig fields instead. The old channel list is replaced, not merged, so
                // position indexes these results.
                AppConfig.position = position;
                if (!AppConfig.channels.isEmpty()) {
                    AppConfig.channels.clear();
                }
                AppConfig.channels.addAll(list);
                activity.startActivity(intent);
            }
            case 1 -> {
                ArrayList<ItemSeries> seriesArrayList = (ArrayList<ItemSeries>) list;
                Intent intent = new Intent(activity, DetailsSeriesActivity.class);
                intent.putExtra("series_id", seriesArrayList.get(position).seriesId);
                intent.putExtra("series_name", seriesArrayList.get(position).name);
                intent.putExtra("series_rating", seriesArrayList.get(position).rating);
                intent.putExtra("series_cover", seriesArrayList.get(position).cover);
                activity.startActivity(intent);
            }
            default -> {
                ArrayList<ItemMovies> movieArrayList = (ArrayList<ItemMovies>) list;
                new TaggedHolder((Context) activity);
                // Reads the welmetro_sph preferences file on each tap. login_type defaults to
                // none, which opens the detail page.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                int vodPosition = AppConfig.position;
                if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
                    // Playlist logins play directly, with the movie's streamId passed as the
                    // channel URL.
                    Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
                    intent.putExtra("channel_title", movieArrayList.get(position).name);
                    intent.putExtra("channel_url", movieArrayList.get(position).streamId);
                    activity.startActivity(intent);
                } else {
                    // Other logins open the detail screen, which receives the id, name, icon and
                    // rating.
                    Intent intent = new Intent(activity, DetailsMovieActivity.class);
                    intent.putExtra("stream_id", movieArrayList.get(position).streamId);
                    intent.putExtra("stream_name", movieArrayList.get(position).name);
                    intent.putExtra("stream_icon", movieArrayList.get(position).streamIcon);
                    intent.putExtra("stream_rating", movieArrayList.get(position).rating);
                    activity.startActivity(intent);
                }
            }
        }
    }
}

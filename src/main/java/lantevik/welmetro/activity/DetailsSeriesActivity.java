/*
 * Shows one series in landscape and lists its seasons and episodes. onCreate builds the series
 * from intent extras, adds it to recent_series at once and wires the favourite toggle and the
 * title. It creates one SeriesCallback that the season adapter, the episode adapter and
 * itemSelector share. It then starts an AsyncTaskRunner with ResultCallback kind 8 for
 * get_series_info. showInfo fills, sorts and picks the seasons, and loadSeason lists the episodes
 * of seasonId from the cached episodesJson.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.I1_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.ChannelListAdapter;
import adapter.SeriesItemAdapter;
import app.dialog.LiveChannelDialog;
import app.listeners.ActionClickListener;
import base.ActivityWrapper;
import database.FavoritesDatabase;
import callback.ResultCallback;
import item.Episode;
import item.SeasonItem;
import item.SeriesInfo;
import items.ItemSeries;
import lantevik.welmetro.R;
import series.SeriesCallback;
import tasks.AsyncTaskRunner;
import utils.NetworkUtils;

/**
 * Details of a series (series_id, series_name, series_rating, series_cover): its seasons and the
 * episodes of the selected season from the panel (get_series_info); an episode plays in the
 * episode player with the season's episodes as its queue.
 */
public class DetailsSeriesActivity extends ActivityWrapper {

    public ItemSeries series;
    public SeriesInfo seriesInfo;
    /**
     * Holds "0" until showInfo picks the first season's key.
     */
    public String seasonId = "0";
    public final ArrayList<SeasonItem> seasonList = new ArrayList<>();
    public final ArrayList<Episode> episodes = new ArrayList<>();
    /**
     * Keeps the whole episodes object of the last response, so switching seasons reads from here
     * without a new request.
     */
    public JSONObject episodesJson = new JSONObject();
    public ChannelListAdapter seasonAdapter;
    public SeriesItemAdapter episodeAdapter;
    public I1_2 itemSelector;
    public FavoritesDatabase database;
    public ProgressBar progressBar;
    public TextView favButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);
        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        series = new ItemSeries(intent.getStringExtra("series_id"), intent.getStringExtra("series_name"),
                intent.getStringExtra("series_cover"), intent.getStringExtra("series_rating"), "");
        seriesInfo = new SeriesInfo(series.name);
        database = new FavoritesDatabase(this);
        // Opening the details already counts as recent, unlike movies, which are only added on
        // play.
        database.addToFavorite("recent_series", series, 20);

        TextView title = findViewById(R.id.tv_title);
        title.setText(series.name);
        // A title tap goes to ActionClickListener case 17 with seriesInfo.
        title.setOnClickListener(new ActionClickListener(this, 17, seriesInfo));
        ImageView cover = findViewById(R.id.iv_poster);
        cover.setImageResource(R.drawable.ic_poster);
        if (series.cover != null && !series.cover.isEmpty()) {
            Glide.with(cover).load(series.cover).placeholder(R.drawable.ic_poster).into(cover);
        }
        favButton = findViewById(R.id.btn_fav);
        showFavorite();
        favButton.setOnClickListener(v -> {
            if (database.isFavorite("fav_series", series.seriesId)) {
                database.removeFavorite("fav_series", series.seriesId);
            } else {
                database.addToFavorite("fav_series", series, 0);
            }
            showFavorite();
        });

        progressBar = findViewById(R.id.progress_bar);
        SeriesCallback callback = new SeriesCallback(this);
        itemSelector = new I1_2(this, callback, 7, false);
        RecyclerView seasons = findViewById(R.id.category_list);
        // Orientation 0 is RecyclerView.HORIZONTAL, so the seasons lie in one row.
        seasons.setLayoutManager(new LinearLayoutManager(this, 0, false));
        seasonAdapter = new ChannelListAdapter(this, seasonList, callback, 9);
        seasonAdapter.selectionEnabled = Boolean.TRUE;
        seasons.setAdapter(seasonAdapter);
        RecyclerView episodeList = findViewById(R.id.rv);
        episodeList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        episodeAdapter = new SeriesItemAdapter(episodes, callback);
        episodeList.setAdapter(episodeAdapter);

        // This account helper supplies the stored username and password sent with get_series_info.
        LiveChannelDialog account = new LiveChannelDialog(this);
        new AsyncTaskRunner(this, new ResultCallback(8, this),
                I1_2.I("get_series_info", "series_id", series.seriesId, account.getUsername(), account.getPassword())).execute();
    }

    public final void showFavorite() {
        favButton.setText(database.isFavorite("fav_series", series.seriesId) ? R.string.fav_remove : R.string.fav_add);
    }

    /** Shows the seasons of a get_series_info response (null: the load failed) and the first one's episodes. */
    public final void showInfo(String response) {
        // Cleared first, so a failed or empty response leaves no seasons from earlier.
        seasonList.clear();
        try {
            // A response without an episodes object gives null here, and keys() then throws into
            // the catch.
            episodesJson = new JSONObject(response).optJSONObject("episodes");
            // Each key of episodes is a season id; for example, {"1":[...],"2":[...]} gives the
            // seasons "1" and "2".
            for (Iterator<String> keys = episodesJson.keys(); keys.hasNext(); ) {
                String season = keys.next();
                seasonList.add(new SeasonItem(season, getString(R.string.season, season)));
            }
            // A JSONObject keeps no guaranteed key order, so the seasons are sorted by number. For
            // example, the keys "10", "2" and "x" become "2", "10", "x", where a string sort would
            // put "10" first.
            seasonList.sort((a, b) -> Integer.compare(number(a.id), number(b.id)));
        } catch (Exception e) {
            e.printStackTrace();
            // Reset so that loadSeason never reads a null object after a failure.
            episodesJson = new JSONObject();
        }
        // The season strip is refreshed in both outcomes, including when the list is now empty.
        seasonAdapter.refresh();
        if (seasonList.isEmpty()) {
            // With no seasons, the empty view shows and the episode list is not touched.
            findViewById(R.id.empty_container).setVisibility(android.view.View.VISIBLE);
            return;
        }
        // The first season after sorting, which is the lowest number, opens by default.
        seasonId = seasonList.get(0).id;
        loadSeason();
    }

    private static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // Non-numeric ids sort after every numeric one, and ties keep their order because
            // List.sort is stable.
            return Integer.MAX_VALUE;
        }
    }

    /** Lists the episodes of season seasonId. */
    public final void loadSeason() {
        episodes.clear();
        // optJSONArray gives null for an unknown season id, and the loop guard then lists nothing.
        JSONArray array = episodesJson.optJSONArray(seasonId);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // A missing container_extension becomes "mp4", while a missing id or title becomes an
            // empty string.
            episodes.add(new Episode(o.optString("id"), o.optString("title"), o.optString("container_extension", "mp4")));
        }
        // A full refresh, since the whole list was rebuilt.
        episodeAdapter.notifyDataSetChanged();
    }
}

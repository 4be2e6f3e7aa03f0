/*
 * Loads one page of 10 entries for a playlist category in the background. Mode 0 filters all
 * channels by category, may reverse them, cuts the page, and hands the raw result string and items
 * to a PlaylistCallback. Mode 1 does the same with playlist movies, using "movie_order" for the
 * reversal. It then appends the page to the PlaylistMovieActivity, advances its page, and creates
 * or notifies its adapter. The constructor overload picks the mode, and each later step casts the
 * callback by that mode.
 */
package app.loader;

import adapters.ItemAdapter;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import base.ActivityWrapper;
import callback.PlaylistCallback;
import item.ChannelItem;
import item.MovieItem;
import app.prefs.DataSourceFactory;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import welmetro.ui.handlers.PlaylistMovieCallback;
import listener.PlaylistMovieItemListener;

@SuppressWarnings("all")
public final class PlaylistPageTask extends AsyncTask<String, String, String> {

    // 0: channels reported to a PlaylistCallback, 1: playlist movies shown in a PlaylistMovieActivity
    public final int mode;

    /**
     * One-based; both modes cut pages of 10.
     */
    public final int page;

    public final DataSourceFactory db;
    public final Object callback;

    public final ArrayList<Object> items = new ArrayList<>();
    public final String categoryId;

    public PlaylistPageTask(PlaylistMovieActivity activity, int page, String categoryId, PlaylistMovieCallback callback) {
        mode = 1;
        this.callback = callback;
        this.categoryId = categoryId;
        this.page = page;
        db = new DataSourceFactory(activity);
    }

    public PlaylistPageTask(ActivityWrapper ctx, int page, String categoryId, PlaylistCallback callback) {
        mode = 0;
        this.callback = callback;
        this.categoryId = categoryId;
        this.page = page;
        db = new DataSourceFactory(ctx);
    }

    @Override
    public final void onPreExecute() {
        if (mode == 0) {
            ((PlaylistCallback) callback).onLoadStart();
        } else {
            ((PlaylistMovieCallback) callback).onLoadStart();
        }
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... strings) {
        if (mode == 0) {
            try {
                // All channels are loaded and filtered by category in memory before paging.
                ArrayList<ChannelItem> channelItems = new ArrayList<>(db.getChannels());
                ArrayList<Object> filteredList = new ArrayList<>();
                for (ChannelItem channelItem: channelItems) {
                    if (channelItem.categoryId.equals(categoryId)) {
                        filteredList.add(channelItem);
                    }
                }
                // Only a value equal to TRUE reverses the filtered list, and the reversal happens
                // before the page is cut.
                if (Boolean.TRUE.equals(db.isReversed())) {
                    Collections.reverse(filteredList);
                }
                // Example: with 25 channels, page 2 gives offset 10 and end 20. Page 4 gives
                // offset 30, past end 25, so the page is empty.
                int offset = (page - 1) * 10;
                int end = Math.min(offset + 10, filteredList.size());
                for (int i = offset; i < end; ++i) {
                    items.add(filteredList.get(i));
                }
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }
        // Mode 1 uses items as scratch space: it first holds the whole filtered list, then only
        // the page.
        try {
            ArrayList<MovieItem> movieItems = new ArrayList<>(db.getPlaylistMovies());
            for (MovieItem movieItem: movieItems) {
                // Null entries are skipped rather than matched.
                if (movieItem != null && movieItem.categoryId.equals(categoryId)) {
                    items.add(movieItem);
                }
            }
            if (((SharedPreferences) db.prefs).getBoolean("movie_order", false)) {
                Collections.reverse(items);
            }
            int offset = (page - 1) * 10;
            int end = Math.min(offset + 10, items.size());
            // The copy is needed because items is cleared next and then refilled from the copy
            // with only the page.
            ArrayList<Object> filteredList = new ArrayList<>(items);
            items.clear();
            for (int i = offset; i < end; ++i) {
                items.add(filteredList.get(i));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String s) {
        // Mode 0 passes the raw result string, and the callback decides what "0" or an empty page
        // means.
        if (mode == 0) {
            ((PlaylistCallback) callback).onLoadFinished(s, items);
        } else {
            PlaylistMovieActivity activity = ((PlaylistMovieCallback) callback).activity;
            if (!activity.isFinishing()) {
                // Unlike HomeGridLoadTask, the progress bar is hidden only when isLastPage is
                // exactly FALSE, and the adapter is attached without a layout animation.
                if (Boolean.FALSE.equals(activity.isLastPage)) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (s.equals("1")) {
                        if (items.isEmpty()) {
                            // An empty successful page stops further appends, because later
                            // results fail the isLastPage check.
                            activity.isLastPage = Boolean.TRUE;
                            activity.updateEmptyView();
                        } else {
                            activity.page++;
                            activity.items.addAll(items);
                            if (Boolean.FALSE.equals(activity.adapterCreated)) {
                                ItemAdapter adapter = activity.adapter = new ItemAdapter(activity, activity.items, new PlaylistMovieItemListener(activity, 0));
                                activity.recyclerView.setAdapter(adapter);
                                activity.updateEmptyView();
                            } else {
                                activity.adapter.notifyItemInserted(activity.items.size() - 1);
                            }
                        }
                    } else {
                        activity.updateEmptyView();
                    }
                    // isLoading is cleared only on this path, which lets the activity request the
                    // next page.
                    activity.isLoading = Boolean.FALSE;
                }
            }
        }
        super.onPostExecute(s);
    }
}

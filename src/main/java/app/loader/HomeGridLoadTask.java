/*
 * Loads one batch of movies (mode 0) or series (mode 1) in the background and appends it to the
 * owning activity's grid. The constructor fixes the mode, the callback type and a type that picks
 * the source: 1 and 2 read key-based lists from the FavoritesDatabase, 3 builds a top-50 list, and
 * any other value pages through a category 15 items at a time. doInBackground fills the shared
 * items list and returns "1" or "0". onPostExecute then runs on the UI thread, moves those items
 * into the activity, advances its page, and either creates or notifies its adapter.
 */
package app.loader;

import static java.lang.Boolean.FALSE;

import adapters.ItemAdapter;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import util.ItemComparator;
import item.MovieItem;
import app.prefs.DataSourceFactory;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import database.FavoritesDatabase;
import listener.MovieItemListener;
import listener.MovieListener;
import welmetro.ui.handlers.SeriesCallback;
import listener.SeriesListener;

@SuppressWarnings("all")
public final class HomeGridLoadTask extends AsyncTask<String, String, String> {

    /**
     * Supplies the category lists, the full movie and series lists, the reversal flags and the
     * prefs that hold "movie_order".
     */
    public final DataSourceFactory db;
    /**
     * Source for the key-based lists of types 1 and 2.
     */
    public final FavoritesDatabase seriesDb;

    /**
     * Result buffer: only doInBackground writes it, and onPostExecute reads it afterwards on the
     * UI thread, because AsyncTask runs the two in that order.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final String categoryId;

    /**
     * One-based page number; only the category case (type other than 1, 2 or 3) uses it.
     */
    public final int page;
    /**
     * Holds a MovieListener in mode 0 or a SeriesListener in mode 1; every later use casts it by
     * mode, so the pairing set by the constructors must hold.
     */
    public final Object callback;
    /**
     * Chooses the source list: 1, 2, 3, or any other value for a category page.
     */
    public final int type;

    // 0: movies for a MovieActivity, 1: series for a SeriesActivity
    public final int mode;

    public HomeGridLoadTask(MovieActivity activity, int page, String categoryId, int type, MovieListener callback) {
        mode = 0;
        this.callback = callback;
        this.type = type;
        this.categoryId = categoryId;
        this.page = page;
        db = new DataSourceFactory(activity);
        seriesDb = new FavoritesDatabase(activity);
    }

    /**
     * The position argument is stored as type, so it takes the same 1, 2, 3 or other meaning as in
     * mode 0.
     */
    public HomeGridLoadTask(SeriesActivity activity, int page, String categoryId, int position, SeriesListener callback) {
        mode = 1;
        this.callback = callback;
        this.type = position;
        this.categoryId = categoryId;
        this.page = page;
        db = new DataSourceFactory(activity);
        seriesDb = new FavoritesDatabase(activity);
    }

    @Override
    public final void onPreExecute() {
        // Tells the listener that a load is starting before any background work runs.
        switch (mode) {
            case 1:
                ((SeriesListener) callback).onLoadStart();
                break;
            default:
                ((MovieListener) callback).onLoadStart();
        }
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            if (mode == 0) {
                switch (type) {
                    case 1:
                        items.addAll(seriesDb.getMoviesByKey("fav_movie", db.isReversed()));
                        break;
                    case 2:
                        items.addAll(seriesDb.getMoviesByKey("recent_movie", db.isReversed()));
                        break;
                    case 3:
                        ArrayList<MovieItem> movieRateItems = new ArrayList<>(db.getMovieItems());
                        if (!movieRateItems.isEmpty()) {
                            // Sorting with ItemComparator(3) and then reversing puts the
                            // comparator's greatest items first, and only the first 50 are kept:
                            // 120 movies give 50, 30 movies give all 30.
                            Collections.sort(movieRateItems, new ItemComparator(3));
                            Collections.reverse(movieRateItems);
                            int limit = Math.min(50, movieRateItems.size());
                            for (int i = 0; i < limit; i++) {
                                items.add(movieRateItems.get(i));
                            }
                            // The "movie_order" reversal comes after the cut, so it flips the
                            // order of the same 50 items rather than choosing different ones.
                            if (((SharedPreferences) db.prefs).getBoolean("movie_order", false)) {
                                Collections.reverse(items);
                            }
                        }
                        break;
                    default:
                        ArrayList<MovieItem> movieItems = new ArrayList<>(db.getMoviesByCategory(categoryId));
                        // Reversal happens before paging, so with the flag set, page 1 holds the
                        // last 15 items of the category.
                        if (((SharedPreferences) db.prefs).getBoolean("movie_order", false)) {
                            Collections.reverse(movieItems);
                        }
                        if (!movieItems.isEmpty()) {
                            // Example: with 40 items, page 3 gives offset 30 and end 40, so 10
                            // items. Page 4 gives offset 45, past end 40, so the loop never runs
                            // and the empty result later marks the last page.
                            int offset = (page - 1) * 15;
                            int end = Math.min(offset + 15, movieItems.size());
                            for (int i = offset; i < end; ++i) {
                                items.add(movieItems.get(i));
                            }
                        }
                        break;
                }
            } else {
                switch (type) {
                    case 1:
                        items.addAll(seriesDb.getSeriesByKey("fav_series", db.isSeriesReversed()));
                        break;
                    case 2:
                        items.addAll(seriesDb.getSeriesByKey("recent_series", db.isSeriesReversed()));
                        break;
                    case 3:
                        ArrayList<Object> seriesItems = new ArrayList<>(db.getSeriesItems());
                        if (!seriesItems.isEmpty()) {
                            // Same top-50 selection as the movie case, but with ItemComparator(4),
                            // and it uses the series reversal flag instead of "movie_order".
                            Collections.sort(seriesItems, new ItemComparator(4));
                            Collections.reverse(seriesItems);
                            int limit = Math.min(50, seriesItems.size());
                            for (int i = 0; i < limit; i++) {
                                items.add(seriesItems.get(i));
                            }
                            if (db.isSeriesReversed() && !items.isEmpty()) {
                                Collections.reverse(items);
                            }
                        }
                        break;
                    default:
                        ArrayList<Object> categorySeries = new ArrayList<>(db.getSeriesByCategory(categoryId));
                        if (db.isSeriesReversed()) {
                            Collections.reverse(categorySeries);
                        }
                        if (!categorySeries.isEmpty()) {
                            int offset = (page - 1) * 15;
                            // A page beyond the end adds nothing and is later treated as the last page.
                            items.addAll(categorySeries.subList(Math.min(offset, categorySeries.size()), Math.min(offset + 15, categorySeries.size())));
                        }
                        break;
                }
            }
            // "1" reports success; any exception above is printed and reported as "0", and
            // whatever items were added before it stay in items.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String s) {
        // If the activity is finishing, nothing happens, and isLoading is left as it was.
        switch (mode) {
            case 1:
                SeriesActivity sa = ((SeriesListener) callback).activity;
                if (!sa.isFinishing()) {
                    sa.progressBar.setVisibility(View.GONE);
                    // FALSE.equals treats a null flag the same as true, so results are dropped
                    // unless isLastPage is exactly FALSE.
                    if (FALSE.equals(sa.isLastPage)) {
                        if (s.equals("1")) {
                            // An empty successful result ends paging: once isLastPage is true, the
                            // results of later tasks are ignored here.
                            if (items.isEmpty()) {
                                sa.isLastPage = true;
                                sa.updateEmptyView();
                            } else {
                                sa.series.addAll(items);
                                // page advances only when items arrived, so the next request asks
                                // for the following page.
                                sa.page++;
                                // The first non-empty page creates the adapter and runs the layout
                                // animation; later pages notify the adapter of the last index of the
                                // grown list.
                                if (FALSE.equals(sa.adapterCreated)) {
                                    ItemAdapter adapter = new ItemAdapter(sa, sa.series, new SeriesCallback(((SeriesListener) callback).activity, 0));
                                    sa.seriesDialog = adapter;
                                    sa.seriesList.setAdapter(sa.seriesDialog);
                                    sa.seriesList.scheduleLayoutAnimation();
                                    sa.updateEmptyView();
                                } else {
                                    sa.seriesDialog.notifyItemInserted(sa.series.size() - 1);
                                }
                            }
                        } else {
                            // A failed load ("0") adds nothing and leaves page unchanged, so the
                            // next request asks for the same page again.
                            sa.updateEmptyView();
                        }
                        // Clearing isLoading here lets the activity start the next page; it is
                        // skipped when isLastPage is not exactly FALSE.
                        sa.isLoading = false;
                    }
                }
                break;
            default:
                MovieActivity ma = ((MovieListener) callback).activity;
                if (!ma.isFinishing()) {
                    ma.progressBar.setVisibility(View.GONE);
                    if (FALSE.equals(ma.isLastPage)) {
                        if (s.equals("1")) {
                            if (items.isEmpty()) {
                                ma.isLastPage = true;
                                ma.updateEmptyView();
                            } else {
                                // Mirrors the series branch: page advances, the items are
                                // appended, and the adapter is created once and notified
                                // afterwards.
                                ma.page++;
                                ma.items.addAll(items);
                                if (FALSE.equals(ma.adapterCreated)) {
                                    ItemAdapter adapter = new ItemAdapter(ma, ma.items, new MovieItemListener(ma, 0));
                                    ma.adapter = adapter;
                                    ma.recyclerView.setAdapter(ma.adapter);
                                    ma.recyclerView.scheduleLayoutAnimation();
                                    ma.updateEmptyView();
                                } else {
                                    ma.adapter.notifyItemInserted(ma.items.size() - 1);
                                }
                            }
                        } else {
                            ma.updateEmptyView();
                        }
                        ma.isLoading = false;
                    }
                }
        }
        super.onPostExecute(s);
    }
}

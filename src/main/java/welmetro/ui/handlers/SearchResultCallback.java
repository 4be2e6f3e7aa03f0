/*
 * Receives search progress for the search screen, with mode fixing the result kind: 0 for series,
 * 1 for movies, and any other value for live channels. onSearchStart shows the progress view and
 * hides the empty view and results, the same in every mode. onSearchEnd hides progress and, unless
 * the activity is finishing, shows either an adapter over the results or the empty state with a
 * toast. Each kind gets its own adapter and a SearchItemCallback whose mode matches how that
 * callback reads its list.
 */
package welmetro.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import adapters.LiveAdapter;
import adapters.MediaAdapter;
import adapters.MovieItemListener;
import adapters.SeriesItemListener;
import interfaces.SearchListener;
import items.ItemMovies;
import items.ItemSeries;
import lantevik.welmetro.activity.SearchActivity;

public final class SearchResultCallback implements SearchListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSearchStart() {
        switch (mode) {
            // The three branches are identical, so mode only matters when the search ends.
            case 0 -> {
                activity.progressView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
            }
            case 1 -> {
                activity.progressView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
            }
            default -> {
                activity.progressView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onSearchEnd(String success, ArrayList<?> arrayList) {
        switch (mode) {
            case 0 -> {
                ArrayList<ItemSeries> seriesArrayList = (ArrayList<ItemSeries>) arrayList;
                // Progress is hidden before the finishing check, so it is cleared even when the
                // screen is closing.
                activity.progressView.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    // A success value of 1 means the search worked. Any other value is treated as
                    // a failure with its own message.
                    if (success.equals("1")) {
                        // A successful search with no hits shows the empty state plus a no-results
                        // toast.
                        if (seriesArrayList.isEmpty()) {
                            activity.setEmpty(true);
                            Toast.makeText(activity, activity.getString(2131886210), Toast.LENGTH_SHORT).show();
                        } else {
                            // SearchItemCallback mode 1 reads the list as series.
                            MediaAdapter adapter = new MediaAdapter((Context) activity, seriesArrayList, (SeriesItemListener) new SearchItemCallback(activity, seriesArrayList, 1));
                            activity.recyclerView.setAdapter(adapter);
                            activity.setEmpty(false);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(2131886216), Toast.LENGTH_SHORT).show();
                        activity.setEmpty(true);
                    }
                }
            }
            case 1 -> {
                ArrayList<ItemMovies> movieArrayList = (ArrayList<ItemMovies>) arrayList;
                activity.progressView.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (success.equals("1")) {
                        if (movieArrayList.isEmpty()) {
                            activity.setEmpty(true);
                            Toast.makeText(activity, activity.getString(2131886210), Toast.LENGTH_SHORT).show();
                        } else {
                            // Mode 2 falls into SearchItemCallback's movie branch.
                            MediaAdapter adapter = new MediaAdapter((Context) activity, movieArrayList, (MovieItemListener) new SearchItemCallback(activity, movieArrayList, 2));
                            activity.recyclerView.setAdapter(adapter);
                            activity.setEmpty(false);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(2131886216), Toast.LENGTH_SHORT).show();
                        activity.setEmpty(true);
                    }
                }
            }
            default -> {
                // Anything outside modes 0 and 1 is taken as live channels, kept untyped for
                // LiveAdapter.
                ArrayList<?> liveArrayList = arrayList;
                activity.progressView.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (success.equals("1")) {
                        if (liveArrayList.isEmpty()) {
                            activity.setEmpty(true);
                            Toast.makeText(activity, activity.getString(2131886210), Toast.LENGTH_SHORT).show();
                        } else {
                            // Mode 0 makes a tap copy these results into AppConfig before starting
                            // the live player.
                            LiveAdapter adapter = new LiveAdapter(activity, liveArrayList, new SearchItemCallback(activity, liveArrayList, 0));
                            activity.recyclerView.setAdapter(adapter);
                            activity.setEmpty(false);
                        }
                    } else {
                        // A failed search also shows the empty state, after a different toast from
                        // the no-results case.
                        Toast.makeText(activity, activity.getString(2131886216), Toast.LENGTH_SHORT).show();
                        activity.setEmpty(true);
                    }
                }
            }
        }
    }
}

/*
 * Starts the next page load when scrolling reaches a grid's last tile. kind picks which activity
 * type the Activity is cast to and which load method runs. Every branch follows the same order:
 * check isLoading and isLastPage, set isLoading and adapterCreated, show the progress bar, then
 * load.
 */
package listener;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * Load-more of a paged grid: once the last tile is in view and no load runs, the next page of a
 * category loads (kind 6 series, 0 movies, 1 playlist movies). Favourites, recents and the top 50
 * come in one page.
 */
public final class SeriesScrollListener extends RecyclerView.OnScrollListener {

    public final Activity activity;
    public final GridLayoutManager layoutManager;
    public final int kind;

    public SeriesScrollListener(Activity activity, GridLayoutManager layoutManager, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // This check runs on every scroll callback. With 40 tiles it passes only once position 39
        // is visible, and an empty grid never loads more.
        if (total == 0 || layoutManager.findLastVisibleItemPosition() < total - 1) {
            return;
        }
        switch (kind) {
            case 6: {
                SeriesActivity sa = (SeriesActivity) activity;
                // isLoading is set before the load starts, so scroll callbacks in the meantime
                // cannot start a second load. type must be 0, so other list types never page.
                if (!sa.isLoading && !sa.isLastPage && sa.type == 0) {
                    sa.isLoading = true;
                    sa.adapterCreated = true;
                    sa.progressBar.setVisibility(View.VISIBLE);
                    sa.loadSeries();
                }
                return;
            }
            case 0: {
                MovieActivity ma = (MovieActivity) activity;
                if (!ma.isLoading && !ma.isLastPage && ma.type == 0) {
                    ma.isLoading = true;
                    ma.adapterCreated = true;
                    ma.progressBar.setVisibility(View.VISIBLE);
                    ma.loadMovies();
                }
                return;
            }
            default: {
                // Any kind other than 6 and 0 must come with a PlaylistMovieActivity, or the cast
                // fails.
                PlaylistMovieActivity pa = (PlaylistMovieActivity) activity;
                // The playlist grid only pages while the search query is empty.
                if (!pa.isLoading && !pa.isLastPage && pa.query.isEmpty()) {
                    pa.isLoading = true;
                    pa.adapterCreated = true;
                    pa.progressBar.setVisibility(View.VISIBLE);
                    pa.getData();
                }
            }
        }
    }
}

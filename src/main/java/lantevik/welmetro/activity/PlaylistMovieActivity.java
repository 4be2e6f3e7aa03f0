/*
 * onCreate sets up the grid and the category list, then posts PlaylistMovieRunnable kind 1 to a
 * main-thread Handler. selectCategory clears the grid and posts kind 0. getData loads one page of
 * the selected group through PlaylistPageTask, reporting to PlaylistMovieCallback kind 1. The
 * search watcher (SearchEditorListener kind 6) works with query: refreshContent rebuilds items
 * from every playlist movie whose name matches, or falls back to the selected group when query is
 * empty.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import adapters.CategoryAdapter;
import adapters.ItemAdapter;
import app.loader.PlaylistPageTask;
import app.prefs.DataSourceFactory;
import base.ActivityWrapper;
import item.MovieItem;
import items.ItemCat;
import lantevik.welmetro.R;
import listener.PlaylistMovieItemListener;
import listener.SeriesScrollListener;
import popup.WaitDialog;
import ui.DialogUtils;
import utils.NetworkUtils;
import welmetro.ui.handlers.PlaylistMovieCallback;
import welmetro.ui.handlers.PlaylistMovieRunnable;
import welmetro.ui.handlers.SearchEditorListener;

/**
 * Browser of the added playlist's movies: its groups as categories and a grid of the selected
 * group in pages of 10; the search box filters all entries by name.
 */
public class PlaylistMovieActivity extends ActivityWrapper {

    public final ArrayList items = new ArrayList<>();
    /** The grid's list under the name the category loader reads. */
    public final ArrayList itemList = items;
    public final ArrayList<ItemCat> categoryList = new ArrayList<>();
    public String catName = "", query = "";
    public RecyclerView recyclerView, rvCategories;
    public ProgressBar progressBar;
    /**
     * loadingView and contentView refer to the same views as progressBar and recyclerView once
     * onCreate has run.
     */
    public View loadingView, contentView;
    public FrameLayout emptyContainer;
    public WaitDialog progressDialog;
    public ItemAdapter adapter;
    public CategoryAdapter categoryAdapter;
    public TextWatcher searchWatcher;
    public Boolean isLoading = false, isLastPage = false, adapterCreated = false;
    /**
     * selectedPosition starts at 0, the first group; there is no "nothing selected" value.
     */
    public int page = 1, selectedPosition = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_playlist_movie;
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

        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.rv);
        rvCategories = findViewById(R.id.category_list);
        loadingView = progressBar;
        contentView = recyclerView;
        progressDialog = new WaitDialog(this);
        searchWatcher = new SearchEditorListener(this, 6);

        GridLayoutManager layoutManager = new GridLayoutManager(this, NetworkUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new SeriesScrollListener(this, layoutManager, 1));
        rvCategories.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // Posting makes the first load run on the main thread after onCreate returns.
        new Handler().post(new PlaylistMovieRunnable(this, 1));
    }

    /** Loads the next page of the selected category. */
    public final void getData() {
        // isLoading is raised before the page task is created and started.
        isLoading = true;
        // The group id is read from categoryList at selectedPosition, so categoryList must already
        // hold that index when this is called.
        new PlaylistPageTask(this, page, categoryList.get(selectedPosition).id, new PlaylistMovieCallback(this, 1)).execute();
    }

    public final void selectCategory(int position) {
        // There is no range check here: position must be a valid index of categoryList.
        selectedPosition = position;
        categoryAdapter.setSelected(position);
        items.clear();
        if (adapter != null) {
            adapter.refresh();
        }
        new Handler().post(new PlaylistMovieRunnable(this, 0));
    }

    /** Shows the entries whose name holds the search text, or the selected category again. */
    public final void refreshContent() {
        // An empty query shows the selected group again, starting from its first page, through
        // selectCategory.
        if (query.isEmpty()) {
            selectCategory(selectedPosition);
            return;
        }
        items.clear();
        for (MovieItem movie : new DataSourceFactory(this).getPlaylistMovies()) {
            // Both sides are lower-cased with Locale.ROOT, so matching ignores case. For example,
            // query "Star" matches "LONE STAR" because "lone star" contains "star".
            if (movie.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                items.add(movie);
            }
        }
        // Every match is already in items, so isLastPage marks that no further page follows.
        isLastPage = true;
        // Each search binds a new adapter to the filtered list instead of refreshing the old one.
        adapter = new ItemAdapter(this, items, new PlaylistMovieItemListener(this, 0));
        recyclerView.setAdapter(adapter);
        updateEmptyView();
    }

    public final void showEmpty() {
        // The progress bar is hidden before the list or the empty view is chosen.
        progressBar.setVisibility(View.GONE);
        updateEmptyView();
    }

    public final void updateEmptyView() {
        DialogUtils.showListOrEmpty(recyclerView, emptyContainer, items.isEmpty());
    }
}

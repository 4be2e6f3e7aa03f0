/*
 * On create it loads the categories (ListLoadTask kind 2, MovieListener 1). selectCategory then
 * resets the paging state, and loadMovies starts a HomeGridLoadTask for the current page, category
 * and type, reporting to MovieListener 0. items backs the grid and is cleared on every switch.
 * Only the latest load task is kept, so a new selection cancels the previous one. page, isLoading,
 * isLastPage and adapterCreated are public state, shared with the listener and task objects that
 * receive this activity.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import adapters.ItemAdapter;
import app.loader.HomeGridLoadTask;
import app.loader.ListLoadTask;
import base.ActivityWrapper;
import items.ItemCat;
import lantevik.welmetro.R;
import listener.MovieListener;
import listener.SeriesScrollListener;
import ui.DialogUtils;
import utils.NetworkUtils;

/**
 * Movies browser: the category list and a paged grid of the selected category (pages of 15), or
 * the favourites ("01"), recents ("02") and the top 50 ("03").
 */
public class MovieActivity extends ActivityWrapper {

    public final ArrayList items = new ArrayList<>();
    public final ArrayList<ItemCat> categories = new ArrayList<>();
    public RecyclerView recyclerView, categoryList;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public ItemAdapter adapter;
    public CategoryAdapter categoryAdapter;
    public HomeGridLoadTask loadTask;
    public Boolean isLoading = false, isLastPage = false, adapterCreated = false;
    /**
     * selectedPosition -1 means no category has been picked yet. type 0 is an ordinary paged
     * category; types 1 to 3 are the special lists.
     */
    public int page = 1, type = 0, selectedPosition = -1;
    public String categoryId = "0";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_movies;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.menu_movies));
        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(this));
        findViewById(R.id.iv_back).setOnClickListener(new MovieListener(this, 3));
        if (NetworkUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
        findViewById(R.id.videos_sort).setOnClickListener(new MovieListener(this, 5));
        findViewById(R.id.live_category).setOnClickListener(new MovieListener(this, 4));

        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.rv);
        categoryList = findViewById(R.id.category_list);

        // Six grid columns on a TV box, five otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(this, NetworkUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        DialogUtils.configure(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new SeriesScrollListener(this, layoutManager, 0));
        categoryList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        DialogUtils.configure(categoryList);

        new ListLoadTask(this, 2, new MovieListener(this, 1)).execute();
    }

    /** Shows the category at position: its first page, or its whole list for "01"-"03". */
    public final void selectCategory(int position) {
        // Out-of-range positions are ignored, including -1 and any pick made before categories is
        // filled, so categories.get never throws here.
        if (position < 0 || position >= categories.size()) {
            return;
        }
        selectedPosition = position;
        categoryId = categories.get(position).id;
        categoryAdapter.setSelected(position);
        // Cancels the earlier category's load so that only the newest selection's task is running.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        items.clear();
        // adapter may still be null here if no page has been shown yet; refresh lets the grid drop
        // the cleared items.
        if (adapter != null) {
            adapter.refresh();
        }
        // Maps the special ids to a type: "01" gives 1, "02" gives 2, "03" gives 3, and any other
        // id gives 0. For example, id "17" loads as an ordinary paged category with type 0.
        switch (categoryId) {
            case "01":
                type = 1;
                break;
            case "02":
                type = 2;
                break;
            case "03":
                type = 3;
                break;
            default:
                type = 0;
        }
        // The paging state starts over for each selection: page 1, not the last page, no adapter
        // yet, and loading marked before the task starts.
        page = 1;
        isLastPage = false;
        adapterCreated = false;
        isLoading = true;
        loadMovies();
    }

    public final void loadMovies() {
        // The task is kept in loadTask so selectCategory can cancel it. page is read when this is
        // called and is not advanced here.
        loadTask = new HomeGridLoadTask(this, page, categoryId, type, new MovieListener(this, 0));
        loadTask.execute();
    }

    public final void updateEmptyView() {
        // Shows the grid when items has entries and the empty container when it has none.
        DialogUtils.showListOrEmpty(recyclerView, emptyContainer, items.isEmpty());
    }
}

/*
 * Shows series in a paged grid next to a vertical category list, loading each page with
 * HomeGridLoadTask. onCreate wires the views and helpers, then posts SeriesRunnable step 0.
 * selectCategory cancels any running task, clears the shown series, maps the category id to a type
 * code and posts step 1. loadSeries starts a task from the current page, categoryId and type,
 * reporting to a SeriesLoadListener. The public fields are state shared with the listener,
 * runnable and callback objects built with this activity.
 */
package lantevik.welmetro.activity;

import base.ActivityWrapper;

import adapters.CategoryAdapter;
import adapters.ItemAdapter;

import app.loader.HomeGridLoadTask;

import app.dialog.LiveChannelDialog;

import popup.WaitDialog;

import utils.NetworkUtils;

import item.Category;

import config.AppConfig;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.I1_2;

import java.util.ArrayList;

import lantevik.welmetro.R;

import ui.DialogUtils;

import welmetro.ui.handlers.SeriesCallback;
import welmetro.ui.handlers.SeriesClickListener;
import listener.SeriesListener;
import listener.SeriesLoadListener;
import listener.SeriesRunnable;
import listener.SeriesScrollListener;

public class SeriesActivity extends ActivityWrapper {

    public static final int DEFAULT_VALUE = 0;
    /**
     * updateEmptyView decides between the grid and the empty view from whether this list is empty,
     * and selectCategory clears it on every category change.
     */
    public ArrayList series;
    public ArrayList<Category> categories;
    public RecyclerView seriesList, categoryList;
    public WaitDialog progressDialog;
    /**
     * selectCategory sets isLoading to true before it posts the reload.
     */
    public Boolean isLoading = false, isSelected = false, isRefreshing = false;
    public Boolean isLastPage = false, adapterCreated = false;
    public FrameLayout emptyContainer;
    /**
     * page starts at 1 and type at 0. selectedIndex starts at 1, so showChannelDialog reads the
     * second category until a selection is made, and categories needs at least two elements for
     * that read.
     */
    public int page = 1, type = 0,  selectedIndex = 1 ;
    /**
     * Starts as "0" and is replaced by the id of each category chosen in selectCategory.
     */
    public String categoryId = "0";
    public ProgressBar progressBar;
    public I1_2 helper;
    /**
     * This is an ItemAdapter and it is not assigned in this class, which is why selectCategory
     * checks it for null before refreshing.
     */
    public ItemAdapter seriesDialog;
    public CategoryAdapter categoryAdapter;
    /**
     * Holds the most recent task so that a new category selection can cancel it.
     */
    public HomeGridLoadTask loadTask;

    public final SeriesListener seriesListener = new SeriesListener(this, 6);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_movies;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isTV = Boolean.TRUE;
        int mode = AppConfig.mode;
        // isTV is fixed to TRUE, so the landscape request runs on every start.
        if(Boolean.TRUE.equals(isTV)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.menu_series));
        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(SeriesActivity.this));
        // The on-screen back arrow uses SeriesClickListener case 0. It is hidden on TV boxes,
        // where the remote's back key is handled in onKeyDown instead.
        findViewById(R.id.iv_back).setOnClickListener(new SeriesClickListener(this, 0));
        if(NetworkUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);
        seriesList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.category_list);

        progressDialog = new WaitDialog(this);
        helper = new I1_2(this, new SeriesCallback(this, 1), 7, false);

        // The grid is created with one span and then set to 6 columns on a TV box or 5 elsewhere.
        // The scroll listener receives this same manager instance.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(NetworkUtils.isTvBox(this) ? 6 : 5);
        seriesList.setLayoutManager(layoutManager);
        DialogUtils.configure(seriesList);
        seriesList.setHasFixedSize(true);
        seriesList.addOnScrollListener(new SeriesScrollListener(this, layoutManager, 6));

        // Orientation 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
        LinearLayoutManager categoryManager = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(categoryManager);

        DialogUtils.configure(categoryList);
        categoryList.setHasFixedSize(true);

        findViewById(R.id.videos_sort).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.live_category).setOnClickListener(new SeriesClickListener(this, 2));

        // Both lists exist before the runnable is posted, so they are non-null by the time it
        // runs.
        series = new ArrayList<>();
        categories = new ArrayList<>();

        // A zero delay still queues the runnable on the current thread's looper, so step 0 runs
        // only after onCreate has returned and every view above is set up.
        new Handler().postDelayed(new SeriesRunnable(this, 0), 0);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled if it is still showing, so it is not left attached to a window
        // that is being destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back finishes this screen directly rather than going through onBackPressed. Home
            // goes to NetworkUtils.goHome, and other keys fall through to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                NetworkUtils.goHome(SeriesActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadSeries() {
        // Each call builds a new task from the current page, categoryId and type, and replaces the
        // stored reference, so only the latest task can be cancelled.
        loadTask = new HomeGridLoadTask(this, page, categoryId, type, new SeriesLoadListener(this, 1));
        loadTask.execute();
    }

    public final void showChannelDialog(){
        // When the flag on the category at selectedIndex is set, a LiveChannelDialog opens with
        // SeriesCallback case 4. Otherwise SeriesRunnable step 2 is posted.
        if(NetworkUtils.isFlagSet(categories.get(selectedIndex).flag)) {
            new LiveChannelDialog(this, selectedIndex, new SeriesCallback(this, 4));
        }else {
            new Handler().postDelayed(new SeriesRunnable(this, 2), 0);
        }
    }

    public final void selectCategory(int position) {
        // A position outside the list is ignored, and no state changes.
        if (position >= 0 && position < categories.size()) {
            selectedIndex = position;
            categoryId = categories.get(position).id;
            categoryAdapter.setSelected(position);
            // The previous category's task is stopped before the list it fills is cleared.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            isLoading = true;
            if (!series.isEmpty()) {
                series.clear();
            }
            if (seriesDialog != null) {
                seriesDialog.refresh();
            }
            // The ids "01", "02" and "03" map to types 1 to 3. Any other id, for example "15",
            // gives type 0.
            switch (categories.get(position).id) {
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
                    break;
            }
            // The reload is posted rather than run inline, so it starts after this call has
            // returned.
            new Handler().postDelayed(new SeriesRunnable(this, 1), 0);
        }
    }

    public final void updateEmptyView(){
        // When the list is empty the container is emptied and a fresh layout_empty is inflated
        // into it. The removeAllViews call keeps repeated calls from stacking several copies.
        if(!series.isEmpty()) {
            seriesList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }else{
            seriesList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_empty, null);
            emptyContainer.addView(layout);
        }
    }

}

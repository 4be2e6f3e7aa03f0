/*
 * The "page" extra sets mode (0 series, 1 movies, 2 live), which picks the data source, the layout
 * manager and the SearchResultCallback. performSearch checks the text and calls onSearchStart,
 * then posts the matching to the main looper. It reports through onSearchEnd with a result code
 * and the results. setEmpty switches between the results and the empty view.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.prefs.DataSourceFactory;
import base.ActivityWrapper;
import interfaces.SearchListener;
import items.ItemMovies;
import items.ItemSeries;
import lantevik.welmetro.R;
import model.ChannelItem;
import utils.NetworkUtils;
import welmetro.ui.handlers.SearchClickListener;
import welmetro.ui.handlers.SearchResultCallback;

/**
 * Search in the loaded content by name: series for page "Series", movies for "Movies", live
 * channels otherwise (a playlist login searches its playlist).
 */
public class SearchActivity extends ActivityWrapper {

    public View progressView, emptyView;
    public RecyclerView recyclerView;
    public EditText searchText;
    public SearchListener listener;
    public int mode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);

        String page = getIntent().getStringExtra("page");
        // For example, "Series" gives 0, "Movies" gives 1, and null or any other value gives 2.
        mode = "Series".equals(page) ? 0 : "Movies".equals(page) ? 1 : 2;
        listener = new SearchResultCallback(this, mode);

        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(this));
        findViewById(R.id.iv_back).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));
        searchText = findViewById(R.id.et_search);
        progressView = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.rv);
        // Live channels are shown as a one-column vertical list; series and movies as a grid of 6
        // columns on a TV box and 4 otherwise.
        recyclerView.setLayoutManager(mode == 2 ? new LinearLayoutManager(this, 1, false)
                : new GridLayoutManager(this, NetworkUtils.isTvBox(this) ? 6 : 4));
    }

    public final void performSearch() {
        // The query is trimmed and lower-cased once, so only the names need lowering below; "
        // Star " becomes "star".
        String query = searchText.getText().toString().trim().toLowerCase(Locale.ROOT);
        // A blank query sets an error on the field and returns early, so onSearchStart is never
        // called for it.
        if (query.isEmpty()) {
            searchText.setError(getString(R.string.search_empty));
            return;
        }
        listener.onSearchStart();
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<Object> results = new ArrayList<>();
            // The code is "1" for a finished search and "0" when reading or matching threw;
            // results then hold whatever matched before the exception.
            String code = "1";
            try {
                DataSourceFactory db = new DataSourceFactory(this);
                // Reads login_type from the welmetro_sph preferences, defaulting to "none" when
                // unset, so only "playlist" switches the source.
                boolean playlist = getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE)
                        .getString("login_type", "none").equals("playlist");
                ArrayList<?> all = mode == 0 ? db.getSeriesItems()
                        : mode == 1 ? (playlist ? db.getPlaylistMovies() : db.getMovieItems())
                        : (playlist ? db.getChannels() : db.getLiveStreams());
                for (Object o : all) {
                    // The name is taken by type: ItemSeries, then ItemMovies, and any other object
                    // is cast to model.ChannelItem. A failing cast is caught below and reported as
                    // code "0".
                    String name = o instanceof ItemSeries ? ((ItemSeries) o).name
                            : o instanceof ItemMovies ? ((ItemMovies) o).name : ((ChannelItem) o).name;
                    // Entries with a null name are skipped.
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                        results.add(o);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = "0";
            }
            listener.onSearchEnd(code, results);
        });
    }

    public final void setEmpty(boolean empty) {
        // Exactly one of the empty view and the results list is visible.
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}

/*
 * Lists stored downloads on the shared list screen. onCreate opens FavoritesDatabase, then
 * showList starts task kind 7 with a progress dialog; updateEmptyState reads the result through
 * downloadList.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import database.FavoritesDatabase;
import lantevik.welmetro.R;

/**
 * The stored downloads whose file exists (BackgroundTask type 7); a pick plays the file.
 */
public class DownloadActivity extends ListScreenActivity {

    /** The downloads shown; items is the same list. */
    public ArrayList downloadList = new ArrayList();
    public ArrayList items = downloadList;
    public FavoritesDatabase dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened before showList, so it already exists when the kind 7 task
        // starts.
        dbHelper = new FavoritesDatabase(this);
        showList(R.string.player_multi_epg, true, 7);
    }

    @Override
    protected List<?> shownList() {
        return downloadList;
    }
}

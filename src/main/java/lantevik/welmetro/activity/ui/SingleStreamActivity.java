/*
 * Lists saved single streams through ListScreenActivity: showList is given the title, false and
 * kind 3, and shownList returns streamList. dbHelper is created before showList runs.
 */
package lantevik.welmetro.activity.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import database.FavoritesDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ListScreenActivity;

/**
 * The saved single streams (BackgroundTask type 3); a pick plays the stream.
 */
public class SingleStreamActivity extends ListScreenActivity {

    public ArrayList streamList = new ArrayList();
    public FavoritesDatabase dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new FavoritesDatabase(this);
        showList(R.string.single_streams_title, false, 3);
    }

    @Override
    protected List<?> shownList() {
        return streamList;
    }
}

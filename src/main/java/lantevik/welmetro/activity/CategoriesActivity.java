/*
 * Lists live categories for the TV guide through ListScreenActivity. onCreate builds the data
 * source and the account helper, then calls showList with the guide title and list type 6.
 * shownList hands the base class categoryList, so whatever fills that list is what the screen
 * shows.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LiveChannelDialog;
import app.prefs.DataSourceFactory;
import items.ItemCat;
import lantevik.welmetro.R;

/**
 * The live categories of the TV guide (BackgroundTask type 6); a pick opens the guide of that
 * category (CategoriesEpgCallback).
 */
public class CategoriesActivity extends ListScreenActivity {

    public ArrayList<ItemCat> categoryList = new ArrayList<>();
    public DataSourceFactory dbHelper;
    public LiveChannelDialog spHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DataSourceFactory(this);
        spHelper = new LiveChannelDialog(this);
        showList(R.string.epg_categories_title, true, 6);
    }

    @Override
    protected List<?> shownList() {
        return categoryList;
    }
}

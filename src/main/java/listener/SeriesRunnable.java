/*
 * All steps work through SeriesActivity fields. categories and categoryAdapter hold the list;
 * page, isLastPage and adapterCreated hold the paging state; selectedIndex is set by
 * SeriesListener on a tap.
 */
package listener;

import org.json.JSONException;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import app.prefs.DataSourceFactory;
import item.Category;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * Posted steps of the series screen: 0 loads the categories (favourites first, recents and the
 * top 50 last) and opens the one at selectedIndex, 1 starts the first page of the selected
 * category, and any other kind selects the category at selectedIndex.
 */
public final class SeriesRunnable implements Runnable {

    public final SeriesActivity activity;
    public final int kind;

    public SeriesRunnable(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ArrayList<Category> categories = activity.categories;
                categories.add(new Category("01", activity.getString(R.string.cat_favourites), false));
                try {
                    // On a JSONException only the three built-in entries remain (favourites,
                    // recents and top), and the screen still gets its adapter.
                    categories.addAll(new DataSourceFactory(activity).getSeriesCategories());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                categories.add(new Category("02", activity.getString(R.string.cat_recent), false));
                categories.add(new Category("03", activity.getString(R.string.cat_top), false));
                // Taps on this list go to the activity's seriesListener.
                activity.categoryAdapter = new CategoryAdapter(activity, categories, activity.seriesListener);
                activity.categoryList.setAdapter(activity.categoryAdapter);
                // This step opens the category through showChannelDialog rather than calling
                // selectCategory directly.
                activity.showChannelDialog();
                break;
            }
            case 1:
                activity.page = 1;
                activity.isLastPage = false;
                // adapterCreated false is the opposite of what SeriesScrollListener sets before a
                // load-more, marking this as a first page with a fresh page count.
                activity.adapterCreated = false;
                activity.loadSeries();
                break;
            default:
                activity.selectCategory(activity.selectedIndex);
        }
    }
}

/*
 * One class serves several roles for MovieActivity. It is the load callback that fills the
 * category list, the category list's tap and refresh listener, and the click listener of the back,
 * search and sort buttons. Only onClick(View) reads kind; the other callbacks act the same for
 * every kind.
 */
package listener;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import adapters.LiveItemListener;
import callback.ListCallback;
import callbacks.RefreshListener;
import items.ItemCat;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;

/**
 * Listener of the movies screen, by kind: 0 a grid page load starts, 1 the category list loaded
 * (favourites first, recents and the top 50 last; the one at index 1 opens), 2 a category tapped,
 * 3 the back button, 4 the search button, 5 the sort dialog changed the order.
 */
public final class MovieListener implements ListCallback, LiveItemListener, RefreshListener, View.OnClickListener {

    public final MovieActivity activity;
    public final int kind;

    public MovieListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLoadStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished(ArrayList<Object> list, boolean ok) {
        // The built-in entries are added even when the load failed. With ok false the list is just
        // favourites, recents and top, so index 1 opens recents. With five loaded categories it
        // holds eight entries, and index 1 is the first loaded one.
        activity.progressBar.setVisibility(View.GONE);
        ArrayList<ItemCat> categories = activity.categories;
        categories.add(new ItemCat("01", activity.getString(R.string.cat_favourites)));
        if (ok) {
            for (Object o : list) {
                categories.add((ItemCat) o);
            }
        }
        categories.add(new ItemCat("02", activity.getString(R.string.cat_recent)));
        categories.add(new ItemCat("03", activity.getString(R.string.cat_top)));
        // The adapter's listener is a kind 2 instance, so category taps come back to onClick(int)
        // below.
        activity.categoryAdapter = new CategoryAdapter(activity, categories, new MovieListener(activity, 2));
        activity.categoryList.setAdapter(activity.categoryAdapter);
        activity.selectCategory(1);
    }

    @Override
    public void onClick(int position) {
        // Tapping the category already shown does nothing; onRefresh reloads it instead.
        if (position != activity.selectedPosition) {
            activity.selectCategory(position);
        }
    }

    @Override
    public void onRefresh() {
        activity.selectCategory(activity.selectedPosition);
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                activity.finish();
                return;
            case 4: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Movies");
                activity.startActivity(intent);
                return;
            }
            default:
                // Any kind other than 3 and 4 opens OptionsDialog with this listener; constructing
                // it is the whole call.
                new dialog.OptionsDialog(activity, 0, this);
        }
    }
}

/*
 * Reacts to a category load for the playlist movie screen. onStart shows the progress dialog in
 * mode 0, and in other modes shows the full-screen loading view when no items are shown yet. onEnd
 * either replaces the category list, builds a new CategoryAdapter, selects the first category and
 * loads its items, or shows the empty state.
 */
package welmetro.ui.handlers;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import interfaces.LoadListener;
import items.ItemCat;
import lantevik.welmetro.activity.PlaylistMovieActivity;

public final class PlaylistMovieCallback implements LoadListener {
    public final int mode;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieCallback(PlaylistMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                activity.progressDialog.show();
                break;
            default:
                // The loading view only replaces content when nothing is shown yet, so a reload
                // over existing items does not blank the screen.
                if (activity.itemList.isEmpty()) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.contentView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onEnd(ArrayList<ItemCat> arrayList, boolean status) {
        // Dismissed in every mode, even when onStart used the loading view instead.
        activity.progressDialog.dismiss();
        // status is tested first, so the list is only examined on success. A successful but empty
        // result also leads to showEmpty.
        if (status && !arrayList.isEmpty()) {
            if (!activity.categoryList.isEmpty()) {
                activity.categoryList.clear();
            }
            activity.categoryList.addAll(arrayList);
            activity.catName = activity.categoryList.get(0).name;

            activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList, new PlaylistMovieListener(activity, 3));
            activity.rvCategories.setAdapter(activity.categoryAdapter);
            activity.categoryAdapter.setSelected(0);
            activity.catName = activity.categoryList.get(0).name;

            // selectedPosition is reset to 0 before getData so that it matches the first category
            // highlighted in the adapter.
            activity.selectedPosition = 0;
            activity.getData();

            EditText search_et = activity.findViewById(2131362011);
            // The search box handlers are attached only after a successful category load.
            search_et.setOnEditorActionListener(new SearchEditorListener(activity, 5));
            search_et.addTextChangedListener(activity.searchWatcher);
        } else {
            activity.showEmpty();
        }
    }
}

/*
 * Loads one kind of category list in the background and hands it to a ListCallback. Types 1, 2 and
 * 3 copy the live, movie and series categories from the DataSourceFactory getters. Types 4 and 5
 * fetch db.getCategories(type) and rebuild that list with new ids. Any other type returns "0" with
 * an empty list. onLoadStart is called before the work, and onLoadFinished afterwards receives the
 * items and whether the result was "1".
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import callback.ListCallback;
import item.CategoryItem;
import app.prefs.DataSourceFactory;

@SuppressWarnings("deprecation")
public final class ListLoadTask extends AsyncTask<String, String, String> {

    public final DataSourceFactory db;

    public final ArrayList<Object> items = new ArrayList<>();

    public final ListCallback callback;
    public final int type;

    public ListLoadTask(Context ctx, int type, ListCallback callback) {
        this.callback = callback;
        this.type = type;
        db = new DataSourceFactory(ctx);
    }

    @Override
    public final void onPreExecute() {
        callback.onLoadStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            switch (type) {
                case 1:
                    items.addAll(db.getLiveCategories());
                    break;
                case 2:
                    items.addAll(db.getMovieCategories());
                    break;
                case 3:
                    items.addAll(db.getSeriesCategories());
                    break;
                case 4:
                case 5:
                    // Category names are merged, keeping only the first occurrence of each name
                    ArrayList<CategoryItem> m3uPlaylistItems = new ArrayList<>(db.getCategories(this.type));
                    // Each kept item's id is its index in the fetched list, not a running count,
                    // so the names A, B, A, C give ids 0, 1 and 3.
                    for (int i = 0; i < m3uPlaylistItems.size(); i++) {
                        String newCatId = String.valueOf(i);
                        String newCatName = m3uPlaylistItems.get(i).name;
                        boolean isDuplicate = false;
                        // Scans every item kept so far, so the work grows with the square of the
                        // list size. The cast holds because these cases add only CategoryItem
                        // objects.
                        for (Object item: items) {
                            CategoryItem existingItem = (CategoryItem) item;
                            if (existingItem.name.equals(newCatName)) {
                                isDuplicate = true;
                                break;
                            }
                        }
                        if (!isDuplicate) {
                            items.add(new CategoryItem(newCatId, newCatName));
                        }
                    }
                    break;
                default:
                    return "0";
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String s) {
        // Items gathered before a failure are still passed, with the flag false.
        callback.onLoadFinished(items, s.equals("1"));
        super.onPostExecute(s);
    }
}

/*
 * Turns the panel JSON that is cached in the "welmetro_sph" preferences, and the playlist rows
 * kept in FavoritesDatabase, into category, channel, movie and series lists for the screens. Every
 * getter reads and parses its source again on each call, so no list is cached here. Panel lists go
 * through json(key), and the per-category filters rebuild the full list and then keep the matches.
 * Playlist lists are read under the account that getPlaylistAccount returns. Their category ids
 * are positions in the playlist, so getCategories(int) and getChannels or getPlaylistMovies agree
 * on numbering only while the playlist rows are unchanged.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import database.FavoritesDatabase;
import item.Category;
import item.CategoryItem;
import item.ChannelItem;
import item.MovieItem;
import items.ItemSeries;

/**
 * The loaded content: reads the panel's JSON that ContentLoadTask caches in the "welmetro_sph"
 * preferences (json_live, json_movie, json_series and their _cat lists) and the added playlist,
 * and holds those preferences and their editor.
 */
public final class DataSourceFactory {

    public final Context context;
    /**
     * Both fields are typed as Object, so every read casts prefs back to SharedPreferences.
     */
    public final Object prefs;
    public final Object editor;

    public DataSourceFactory(Context context) {
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
        this.prefs = preferences;
        // A single editor is opened here and kept, so every caller that writes through it shares
        // the same pending changes.
        this.editor = preferences.edit();
    }

    public JSONArray json(String key) throws JSONException {
        // An absent key gives null. Null is replaced by an empty array, so a list that was never
        // cached loads as empty, while stored text that is not a JSON array throws JSONException.
        String text = ((SharedPreferences) prefs).getString(key, null);
        return new JSONArray(text == null ? "[]" : text);
    }

    /** Favourite and recent lists, newest first, when "live_order" is set. */
    public Boolean isReversed() {
        // Defaults to false when "live_order" was never written.
        return ((SharedPreferences) prefs).getBoolean("live_order", false);
    }

    public boolean isSeriesReversed() {
        // Defaults to false when "series_order" was never written.
        return ((SharedPreferences) prefs).getBoolean("series_order", false);
    }

    /** Categories of a _cat list; a name marking adult content sets the lock flag. */
    public ArrayList<Category> categories(String key) throws JSONException {
        ArrayList<Category> list = new ArrayList<>();
        JSONArray array = json(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String name = o.optString("category_name");
            // Locale.ROOT keeps the lower-casing the same on every device locale, so the substring
            // checks below do not depend on the user's language.
            String lower = name.toLowerCase(Locale.ROOT);
            // The lock flag is a plain substring test. For example, "Adult Movies" and "XXX" are
            // locked, "Kids" is not, and any name containing "18+" is locked too. A missing
            // category_name becomes "" and is never locked.
            list.add(new Category(o.optString("category_id"), name,
                    lower.contains("adult") || lower.contains("xxx") || lower.contains("18+")));
        }
        return list;
    }

    public ArrayList<Category> getLiveCategories() throws JSONException {
        return categories("json_live_cat");
    }

    /** The live categories (the TV guide's). */
    public ArrayList<Category> getCategories() throws JSONException {
        // Gives the same result as getLiveCategories.
        return getLiveCategories();
    }

    public ArrayList<Category> getMovieCategories() throws JSONException {
        return categories("json_movie_cat");
    }

    public ArrayList<Category> getSeriesCategories() throws JSONException {
        return categories("json_series_cat");
    }

    /** The panel's live channels (json_live): name, stream id and category. */
    public ArrayList<ChannelItem> getLiveStreams() throws JSONException {
        ArrayList<ChannelItem> list = new ArrayList<>();
        JSONArray array = json("json_live");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // optString turns a missing field into "", so an entry with no stream_id still yields
            // a ChannelItem, with an empty id.
            list.add(new ChannelItem(o.optString("name"), o.optString("stream_id"), o.optString("category_id")));
        }
        return list;
    }

    public ArrayList<MovieItem> getMovieItems() throws JSONException {
        ArrayList<MovieItem> list = new ArrayList<>();
        JSONArray array = json("json_movie");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            MovieItem movie = new MovieItem(o.optString("name"), o.optString("stream_id"), o.optString("stream_icon"),
                    o.optString("rating"), o.optString("category_id"), o.optString("container_extension"));
            // The trailer is set after construction because the constructor takes no trailer. A
            // missing youtube_trailer leaves it as "".
            movie.trailer = o.optString("youtube_trailer");
            list.add(movie);
        }
        return list;
    }

    public ArrayList<MovieItem> getMoviesByCategory(String categoryId) throws JSONException {
        ArrayList<MovieItem> list = new ArrayList<>();
        for (MovieItem movie : getMovieItems()) {
            // Each call parses json_movie again in full. categoryId comes from optString and is
            // never null, so equals is always safe to call on it.
            if (movie.categoryId.equals(categoryId)) {
                list.add(movie);
            }
        }
        return list;
    }

    public ArrayList<ItemSeries> getSeriesItems() throws JSONException {
        ArrayList<ItemSeries> list = new ArrayList<>();
        JSONArray array = json("json_series");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // The series id comes first in this constructor, ahead of the name, which is a
            // different argument order from MovieItem and ChannelItem.
            list.add(new ItemSeries(o.optString("series_id"), o.optString("name"), o.optString("cover"),
                    o.optString("rating"), o.optString("category_id")));
        }
        return list;
    }

    public ArrayList<ItemSeries> getSeriesByCategory(String categoryId) throws JSONException {
        ArrayList<ItemSeries> list = new ArrayList<>();
        // Parses json_series again on every call and keeps only the entries whose category_id
        // equals the one given.
        for (ItemSeries series : getSeriesItems()) {
            if (series.categoryId.equals(categoryId)) {
                list.add(series);
            }
        }
        return list;
    }

    /** The signed-in playlist account's address (URL or file), under which its entries are stored. */
    public String getPlaylistAccount() {
        // Returns "" when no account has been stored, and playlist rows are then looked up under
        // "".
        return ((SharedPreferences) prefs).getString("server_url", "");
    }

    /** The playlist's channels (4) or movies (5) as categories: one per entry, its group title. */
    public ArrayList<CategoryItem> getCategories(int type) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // Type 4 reads the "live" rows and any other value reads the "movie" rows. A new
        // FavoritesDatabase is created on every call.
        for (String[] entry : new FavoritesDatabase(context).getPlaylist(getPlaylistAccount(), type == 4 ? "live" : "movie")) {
            // One category is made for every entry, not for every distinct group, so the list
            // position matches the entry index that getChannels uses as a category id.
            list.add(new CategoryItem("", entry[2]));
        }
        return list;
    }

    /**
     * The playlist's channels; the stream id is the URL and the category id is the index of the
     * first entry of its group, as ListLoadTask numbers the categories.
     */
    public ArrayList<ChannelItem> getChannels() {
        ArrayList<ChannelItem> list = new ArrayList<>();
        ArrayList<String> groups = new ArrayList<>();
        // Each row is read by position: index 0 is the name, 1 the stream URL and 2 the group
        // title.
        ArrayList<String[]> entries = new FavoritesDatabase(context).getPlaylist(getPlaylistAccount(), "live");
        for (int i = 0; i < entries.size(); i++) {
            String[] e = entries.get(i);
            groups.add(e[2]);
            // groups receives every entry's group before indexOf runs, so indexOf gives the first
            // entry with that group. For groups News, Sport, News, the ids are "0", "1", "0",
            // which point at the matching rows of getCategories(4).
            list.add(new ChannelItem(e[0], e[1], String.valueOf(groups.indexOf(e[2]))));
        }
        return list;
    }

    public ArrayList<MovieItem> getPlaylistMovies() {
        ArrayList<MovieItem> list = new ArrayList<>();
        ArrayList<String> groups = new ArrayList<>();
        // Reads the "movie" rows under the same account as getChannels uses.
        ArrayList<String[]> entries = new FavoritesDatabase(context).getPlaylist(getPlaylistAccount(), "movie");
        for (int i = 0; i < entries.size(); i++) {
            String[] e = entries.get(i);
            groups.add(e[2]);
            // Index 3 of the row goes into the icon slot. Rating and container extension are left
            // empty, and the category id uses the same first-entry-index numbering as getChannels.
            list.add(new MovieItem(e[0], e[1], e[3], "", String.valueOf(groups.indexOf(e[2])), ""));
        }
        return list;
    }
}

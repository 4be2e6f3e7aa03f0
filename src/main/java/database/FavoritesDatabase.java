/*
 * Wraps one SQLite database, opened writable in the constructor and kept in db for every call. All
 * tables are created in onCreate at version 1, and onUpgrade is empty, so the schema is exactly
 * what version 1 creates. The six item tables are kept free of duplicate stream_id by deleting
 * before each insert and are read in id order. The resume tables rely on an item_id primary key
 * with replace.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import item.ChannelItem;
import item.DnsEntry;
import item.MovieItem;
import item.UserItem;
import items.DownloadItem;
import items.ItemMovies;
import items.ItemSeries;
import items.StreamItem;

/**
 * The app's SQLite store: saved accounts (users), the sign-in quick-pick servers (tbl_dns_xui,
 * tbl_dns_stream), favourites and recents (fav_/recent_ live, movie, series: one row per item,
 * in insertion order), resume positions (movie_seek, epi_seek), single streams, downloads and the
 * entries of each added playlist (tbl_playlist, under the playlist account's address, type "live" or "movie").
 */
public class FavoritesDatabase extends SQLiteOpenHelper {

    /**
     * The six tables share one schema and exist only because onCreate loops over this array; table
     * names are joined straight into SQL, so table parameters should only ever receive these
     * constants or the fixed names created in onCreate.
     */
    public static final String[] ITEM_TABLES = {"fav_live", "fav_movie", "fav_series", "recent_live", "recent_movie", "recent_series"};

    public final SQLiteDatabase db;

    public FavoritesDatabase(Context context) {
        super(context, "welmetro.db", null, 1);
        // Opening happens on the calling thread, and on first run this creates the file and calls
        // onCreate; the one handle serves all methods and is not closed here.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, server_url TEXT, user_name TEXT, user_password TEXT, login_type TEXT)");
        db.execSQL("CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        for (String table : ITEM_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, icon TEXT, rating TEXT, category_id TEXT, extension TEXT)");
        }
        db.execSQL("CREATE TABLE movie_seek (item_id TEXT PRIMARY KEY, title TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE epi_seek (item_id TEXT PRIMARY KEY, title TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE tbl_download (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, file_name TEXT)");
        db.execSQL("CREATE TABLE tbl_playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, type TEXT, name TEXT, url TEXT, group_title TEXT, logo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- accounts ---------------------------------------------------------------------------

    /** Saves an account; an account already saved (same server and user) is updated. */
    public void addUser(UserItem user) {
        ContentValues values = new ContentValues();
        values.put("server_url", user.serverUrl);
        values.put("user_name", user.username);
        values.put("user_password", user.password);
        values.put("login_type", user.loginType);
        String[] key = {user.serverUrl, user.username};
        // update returns the number of rows changed; 0 means no row has this server and user, so a
        // new row is inserted instead.
        if (db.update("users", values, "server_url=? AND user_name=?", key) == 0) {
            db.insert("users", null, values);
        }
    }

    public ArrayList<UserItem> getUsers() {
        ArrayList<UserItem> list = new ArrayList<>();
        // Ordering by id returns accounts in the order they were first saved.
        try (Cursor c = db.query("users", new String[]{"server_url", "user_name", "user_password", "login_type"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new UserItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }

    /** Replaces a quick-pick table's rows with the given entries, each {title, url}; none empties it. */
    public void setDnsEntries(String table, JSONArray entries) throws JSONException {
        // Rows are deleted first, so a null or empty entries leaves the table empty; there is no
        // transaction, so a JSONException partway keeps the rows inserted before it.
        db.delete(table, null, null);
        for (int i = 0; entries != null && i < entries.length(); i++) {
            ContentValues values = new ContentValues();
            // getJSONObject and getString throw JSONException when an entry is not an object or
            // lacks title or url.
            values.put("title", entries.getJSONObject(i).getString("title"));
            values.put("url", entries.getJSONObject(i).getString("url"));
            db.insert(table, null, values);
        }
    }

    public ArrayList<DnsEntry> getDnsEntries(String table) {
        ArrayList<DnsEntry> list = new ArrayList<>();
        try (Cursor c = db.query(table, new String[]{"title", "url"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new DnsEntry(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    // ---- favourites and recents -------------------------------------------------------------

    public Boolean isFavorite(String table, String streamId) {
        try (Cursor c = db.query(table, new String[]{"id"}, "stream_id=?", new String[]{streamId}, null, null, null)) {
            // moveToFirst is true when at least one row has this stream_id; the result is boxed
            // into Boolean.
            return c.moveToFirst();
        }
    }

    /** Adds a channel, movie or series; limit > 0 keeps only the newest limit rows. */
    public void addToFavorite(String table, Object item, int limit) {
        ContentValues values = new ContentValues();
        // Dispatch is by runtime type, movies first; anything that is neither a movie nor a series
        // must be a model.ChannelItem, or the cast throws ClassCastException.
        if (item instanceof ItemMovies) {
            ItemMovies movie = (ItemMovies) item;
            values.put("stream_id", movie.streamId);
            values.put("name", movie.name);
            values.put("icon", movie.streamIcon);
            values.put("rating", movie.rating);
            values.put("category_id", movie.categoryId);
            values.put("extension", movie.extension);
        } else if (item instanceof ItemSeries) {
            ItemSeries series = (ItemSeries) item;
            values.put("stream_id", series.seriesId);
            values.put("name", series.name);
            values.put("icon", series.cover);
            values.put("rating", series.rating);
            values.put("category_id", series.categoryId);
        } else {
            // Channels store only stream_id and name, plus category_id when the object is also an
            // item.ChannelItem; icon, rating and extension stay null.
            model.ChannelItem channel = (model.ChannelItem) item;
            values.put("stream_id", channel.streamId);
            values.put("name", channel.name);
            if (channel instanceof ChannelItem) {
                values.put("category_id", ((ChannelItem) channel).categoryId);
            }
        }
        // Deleting any row with the same stream_id before inserting moves the item to the highest
        // id, so re-adding both avoids a duplicate and marks it as newest.
        db.delete(table, "stream_id=?", new String[]{values.getAsString("stream_id")});
        db.insert(table, null, values);
        if (limit > 0) {
            // Keeps the limit highest ids: with limit 20 and 21 rows, only the row with the
            // smallest id is deleted; limit 0 or less keeps every row.
            db.execSQL("DELETE FROM " + table + " WHERE id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)",
                    new Object[]{limit});
        }
    }

    public void removeFavorite(String table, String streamId) {
        db.delete(table, "stream_id=?", new String[]{streamId});
    }

    /**
     * Recents reuse the favourite logic; with a recent_ table and a positive limit, this gives a
     * capped history with the newest last.
     */
    public void addToRecent(String table, model.ChannelItem item, int limit) {
        addToFavorite(table, item, limit);
    }

    public ArrayList<MovieItem> getMoviesByKey(String table, boolean reversed) {
        ArrayList<MovieItem> list = new ArrayList<>();
        // reversed gives newest first; column order must match MovieItem's constructor order (name
        // before stream_id), so change both together.
        try (Cursor c = db.query(table, new String[]{"name", "stream_id", "icon", "rating", "category_id", "extension"}, null, null, null, null, reversed ? "id DESC" : "id")) {
            while (c.moveToNext()) {
                list.add(new MovieItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }

    public ArrayList<ItemSeries> getSeriesByKey(String table, boolean reversed) {
        ArrayList<ItemSeries> list = new ArrayList<>();
        // Unlike movies, stream_id comes first here to match ItemSeries' constructor order.
        try (Cursor c = db.query(table, new String[]{"stream_id", "name", "icon", "rating", "category_id"}, null, null, null, null, reversed ? "id DESC" : "id")) {
            while (c.moveToNext()) {
                list.add(new ItemSeries(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    // ---- resume positions -------------------------------------------------------------------

    /** Saves the position (ms) when value is a number; any other value (a title) marks the item as played through, position 0. */
    public void saveSeek(String table, String id, Object value) {
        ContentValues values = new ContentValues();
        values.put("item_id", id);
        // For example, saveSeek(t, "42", 125000L) stores position 125000 with an empty title, and
        // saveSeek(t, "42", "Ep 3") stores title "Ep 3" with position 0.
        values.put("title", value instanceof Number ? "" : String.valueOf(value));
        values.put("position", value instanceof Number ? ((Number) value).longValue() : 0L);
        // CONFLICT_REPLACE on the item_id key overwrites the item's previous row, so each item
        // keeps one position.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved position (ms) of the item, 0 when none. */
    public long getSeek(String table, String id, Object value) {
        // value is ignored and only id is matched; a played-through item (position 0) reads the
        // same as one never saved.
        try (Cursor c = db.query(table, new String[]{"position"}, "item_id=?", new String[]{id}, null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    // ---- single streams, downloads, playlist ------------------------------------------------

    public void addSingleStream(StreamItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("url", item.url);
        // insertOrThrow raises SQLException on failure instead of returning -1 as insert does.
        db.insertOrThrow("tbl_single_stream", null, values);
    }

    public ArrayList<StreamItem> getSingleStreams() {
        ArrayList<StreamItem> list = new ArrayList<>();
        try (Cursor c = db.query("tbl_single_stream", new String[]{"id", "name", "url"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // The integer id is read as a string to fill StreamItem.
                list.add(new StreamItem(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public ArrayList<DownloadItem> getDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        // Only title and file_name are read; url stays in the table unused here.
        try (Cursor c = db.query("tbl_download", new String[]{"title", "file_name"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new DownloadItem(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    /** Replaces one account's playlist with the given entries, each {type, name, url, group_title, logo}. */
    public void setPlaylist(String account, ArrayList<String[]> entries) {
        // The transaction makes the delete and all inserts one unit: if anything throws, the
        // account's previous playlist stays. Each entry needs at least five elements, or
        // ArrayIndexOutOfBoundsException aborts it.
        db.beginTransaction();
        try {
            db.delete("tbl_playlist", "account=?", new String[]{account});
            for (String[] e : entries) {
                ContentValues values = new ContentValues();
                values.put("account", account);
                values.put("type", e[0]);
                values.put("name", e[1]);
                values.put("url", e[2]);
                values.put("group_title", e[3]);
                values.put("logo", e[4]);
                db.insert("tbl_playlist", null, values);
            }
            // Without this mark, endTransaction rolls everything back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** One account's playlist entries of one type as {name, url, group_title, logo}. */
    public ArrayList<String[]> getPlaylist(String account, String type) {
        ArrayList<String[]> list = new ArrayList<>();
        // type is matched exactly, so only entries saved with the same "live" or "movie" value
        // come back, in insertion order.
        try (Cursor c = db.query("tbl_playlist", new String[]{"name", "url", "group_title", "logo"}, "account=? AND type=?", new String[]{account, type}, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
            }
        }
        return list;
    }
}

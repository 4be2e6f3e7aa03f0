/*
 * Loads one kind of content (live, movies or series, picked by mode) from a server and caches the
 * raw JSON responses in shared preferences. onPreExecute runs on the UI thread: it clears that
 * kind's cached count and JSON, then tells the callback loading has begun. doInBackground then
 * fetches a category list and an item list, using the server URL and credentials held by the
 * LiveChannelDialog instance, and stores each non-empty response. onPostExecute or onCancelled
 * passes the result code and the message field back to the callback; message is written on the
 * worker thread and read there afterwards.
 */
package app.loader;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import base.ActivityWrapper;
import app.callback.LoadCallback;
import app.dialog.LiveChannelDialog;
import utils.NetworkUtils;
import app.prefs.DataSourceFactory;

import com.google.android.gms.internal.measurement.I1_2;

import org.json.JSONArray;

public final class ContentLoadTask extends AsyncTask<String, String, String> {
    // 0 = live, 1 = movies, anything else = series
    public final int mode;
    /**
     * Stays "" unless an empty list sets it, so a "1" or "0" result reaches the callback with an
     * empty message.
     */
    public String message;
    public final LoadCallback callback;
    public final LiveChannelDialog config;
    public final I1_2 urlBuilder;
    /**
     * Its editor field is cast to SharedPreferences.Editor at every use, so all writes in this
     * task go through that one editor.
     */
    public final DataSourceFactory prefs;

    /**
     * The mode is fixed here for the task's whole life, so one instance loads only one kind; run a
     * separate task for each kind.
     */
    public ContentLoadTask(ActivityWrapper activity, LoadCallback callback, int mode) {
        this.mode = mode;
        this.message = "";
        this.callback = callback;
        this.config = new LiveChannelDialog(activity);
        this.urlBuilder = new I1_2(activity, 7);
        this.prefs = new DataSourceFactory(activity);
    }

    @Override
    public final void onPreExecute() {
        // Resetting the size to 0 and both JSON keys to null before the fetch means a load that
        // ends in "3" or "0" never leaves the previous list looking current.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        switch (this.mode) {
            case 0:
                editor.putInt("live_size_all", 0);
                editor.putString("json_live", null);
                editor.putString("json_live_cat", null);
                editor.apply();
                // Runs on the UI thread before doInBackground starts, so the callback can show
                // progress before any network work begins.
                this.callback.onLoadStart();
                super.onPreExecute();
                return;
            case 1:
                editor.putInt("movie_size_all", 0);
                editor.putString("json_movie", null);
                editor.putString("json_movie_cat", null);
                editor.apply();
                this.callback.onLoadStart();
                super.onPreExecute();
                return;
            default:
                editor.putInt("series_size_all", 0);
                editor.putString("json_series", null);
                editor.putString("json_series_cat", null);
                editor.apply();
                this.callback.onLoadStart();
                super.onPreExecute();
                return;
        }
    }

    // Returns "1" on success, "3" when the server sent an empty list, "0" on error
    @Override
    public final String doInBackground(String... params) {
        LiveChannelDialog config = this.config;
        String emptyResult = "3";
        String errorResult = "0";
        SharedPreferences.Editor editor;
        switch (this.mode) {
            case 0:
                try {
                    String serverUrl = config.getServerUrl();
                    String username = config.getUsername();
                    String password = config.getPassword();
                    I1_2 builder = this.urlBuilder;
                    // H is called statically, so the builder instance is only touched here; a null
                    // reference would throw and the outer catch would return "0".
                    builder.getClass();
                    // A failed fetch or a body that is not a JSON array throws, and the outer
                    // catch turns that into "0".
                    String response = NetworkUtils.fetch(serverUrl, I1_2.H("get_live_categories", username, password));
                    // A body of "[]" gives length 0 and returns "3" before anything is written, so
                    // both keys stay null from onPreExecute.
                    if (new JSONArray(response).length() == 0) {
                        this.message = "No live categories found";
                        return emptyResult;
                    }
                    DataSourceFactory prefs = this.prefs;
                    editor = (SharedPreferences.Editor) prefs.editor;
                    // Categories are saved before the streams are fetched, so if the second step
                    // returns "3" or "0", json_live_cat holds the new categories while json_live
                    // stays null and live_size_all stays 0.
                    editor.putString("json_live_cat", response);
                    editor.apply();
                    try {
                        // Server and credentials are read again from config rather than reused
                        // from the first request.
                        String streamsUrl = config.getServerUrl();
                        String streamsUser = config.getUsername();
                        String streamsPassword = config.getPassword();
                        response = NetworkUtils.fetch(streamsUrl, I1_2.H("get_live_streams", streamsUser, streamsPassword));
                        JSONArray streams = new JSONArray(response);
                        if (streams.length() != 0) {
                            editor = (SharedPreferences.Editor) prefs.editor;
                            // The stored size is the array length, for example 250 streams gives
                            // live_size_all = 250; it is written and applied before the JSON
                            // string.
                            editor.putInt("live_size_all", streams.length());
                            editor.apply();
                            editor = (SharedPreferences.Editor) prefs.editor;
                            editor.putString("json_live", response);
                            editor.apply();
                            return "1";
                        }
                        this.message = "No live streams found";
                        return emptyResult;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return errorResult;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return errorResult;
                }
            // Same two-step flow as live, using the VOD actions and the movie_* and json_movie*
            // keys that onPreExecute cleared.
            case 1:
                try {
                    String serverUrl = config.getServerUrl();
                    String username = config.getUsername();
                    String password = config.getPassword();
                    I1_2 builder = this.urlBuilder;
                    builder.getClass();
                    String response = NetworkUtils.fetch(serverUrl, I1_2.H("get_vod_categories", username, password));
                    if (new JSONArray(response).length() == 0) {
                        this.message = "No movie categories found";
                        return emptyResult;
                    }
                    DataSourceFactory prefs = this.prefs;
                    editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putString("json_movie_cat", response);
                    editor.apply();
                    try {
                        String streamsUrl = config.getServerUrl();
                        String streamsUser = config.getUsername();
                        String streamsPassword = config.getPassword();
                        response = NetworkUtils.fetch(streamsUrl, I1_2.H("get_vod_streams", streamsUser, streamsPassword));
                        JSONArray streams = new JSONArray(response);
                        // Both the count and the JSON are written only when the array is
                        // non-empty, so movie_size_all stays 0 for an empty list.
                        if (streams.length() != 0) {
                            editor = (SharedPreferences.Editor) prefs.editor;
                            editor.putInt("movie_size_all", streams.length());
                            editor.apply();
                            editor = (SharedPreferences.Editor) prefs.editor;
                            editor.putString("json_movie", response);
                            editor.apply();
                            return "1";
                        }
                        this.message = "No movies found";
                        return emptyResult;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return errorResult;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return errorResult;
                }
            // Every mode other than 0 and 1 ends here, so any unexpected mode value loads series.
            default:
                try {
                    String serverUrl = config.getServerUrl();
                    String username = config.getUsername();
                    String password = config.getPassword();
                    I1_2 builder = this.urlBuilder;
                    builder.getClass();
                    String response = NetworkUtils.fetch(serverUrl, I1_2.H("get_series_categories", username, password));
                    if (new JSONArray(response).length() == 0) {
                        this.message = "No series categories found";
                        return emptyResult;
                    }
                    DataSourceFactory prefs = this.prefs;
                    editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putString("json_series_cat", response);
                    editor.apply();
                    try {
                        String seriesUrl = config.getServerUrl();
                        String seriesUser = config.getUsername();
                        String seriesPassword = config.getPassword();
                        // The item request here is get_series, not a *_streams action as in the
                        // other two modes; its length becomes series_size_all.
                        response = NetworkUtils.fetch(seriesUrl, I1_2.H("get_series", seriesUser, seriesPassword));
                        JSONArray series = new JSONArray(response);
                        if (series.length() != 0) {
                            editor = (SharedPreferences.Editor) prefs.editor;
                            editor.putInt("series_size_all", series.length());
                            editor.apply();
                            editor = (SharedPreferences.Editor) prefs.editor;
                            editor.putString("json_series", response);
                            editor.apply();
                            return "1";
                        }
                        this.message = "No series found";
                        return emptyResult;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return errorResult;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return errorResult;
                }
        }
    }

    @Override
    public final void onPostExecute(String s) {
        // Runs on the UI thread after doInBackground; all three branches forward the same code and
        // message, so the callback must tell kinds apart by itself.
        switch (this.mode) {
            case 0:
                this.callback.onLoadComplete(s, this.message);
                super.onPostExecute(s);
                return;
            case 1:
                this.callback.onLoadComplete(s, this.message);
                super.onPostExecute(s);
                return;
            default:
                this.callback.onLoadComplete(s, this.message);
                super.onPostExecute(s);
                return;
        }
    }

    @Override
    public void onCancelled(String s) {
        // Every mode reports a cancellation to the callback, passing the code doInBackground
        // returned, so the loader shown in onLoadStart goes away.
        switch (this.mode) {
            case 0:
                this.callback.onLoadComplete(s, this.message);
                super.onCancelled(s);
                return;
            // Movies and series share this branch, so the callback receives the same arguments for
            // both.
            default:
                this.callback.onLoadComplete(s, this.message);
                super.onCancelled(s);
                return;
        }
    }
}

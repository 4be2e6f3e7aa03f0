/*
 * Runs one HTTP post off the main thread and hands the result back on it. onPreExecute tells the
 * callback that loading began. doInBackground picks the panel or the maker's API by whether
 * serverUrl is null, and onPostExecute delivers code and text. The code field is written on the
 * worker thread and read after it finishes, and AsyncTask's ordering makes that write visible to
 * the main thread.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.callback.LoadCallback;
import app.dialog.LiveChannelDialog;
import config.AppConfig;
import requests.ApiRequest;
import utils.NetworkUtils;

/**
 * Sends one request in the background: with a context, to the signed-in panel's player_api.php;
 * without, to the maker's API. The callback gets "1" and the response text, or "0" and "".
 */
@SuppressWarnings("deprecation")
public class AsyncTaskRunner extends AsyncTask<String, String, String> {

    public final String serverUrl;
    public final LoadCallback callback;
    public final ApiRequest request;
    public String code = "0";

    public AsyncTaskRunner(Context context, LoadCallback callback, ApiRequest request) {
        // The URL is read once here, on the calling thread, not when the request runs.
        this.serverUrl = new LiveChannelDialog(context).getServerUrl();
        this.callback = callback;
        this.request = request;
    }

    /** To the panel at serverUrl (null: the maker's API). */
    public AsyncTaskRunner(String serverUrl, LoadCallback callback, ApiRequest request) {
        this.serverUrl = serverUrl;
        this.callback = callback;
        this.request = request;
    }

    public AsyncTaskRunner(LoadCallback callback, ApiRequest request) {
        this.serverUrl = null;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onPreExecute() {
        callback.onLoadStart();
    }

    @Override
    public String doInBackground(String... params) {
        try {
            // A null URL routes to AppConfig.apiUrl; any params passed to execute are ignored.
            String response = serverUrl != null ? NetworkUtils.fetch(serverUrl, request) : NetworkUtils.postRequest(AppConfig.apiUrl, request);
            code = "1";
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPostExecute(String response) {
        callback.onLoadComplete(code, response);
    }
}

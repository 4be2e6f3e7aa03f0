/*
 * Sends one POST to AppConfig.apiUrl on AsyncTask's background thread and turns the reply into
 * UserItem entries. onPreExecute and onPostExecute run on the main thread, so the callback's start
 * and finish calls can touch views.
 */
package loader;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import callback.ListCallback;
import config.AppConfig;
import item.UserItem;
import requests.ApiRequest;
import utils.NetworkUtils;

/**
 * Asks the maker's API for the accounts linked to this device (get_device_user) and hands them to
 * the callback as saved-account entries ("one_ui" logins).
 */
@SuppressWarnings("deprecation")
public final class DeviceUserLoadTask extends AsyncTask<String, String, Boolean> {

    public final ListCallback callback;
    public final ApiRequest request;
    public final ArrayList<Object> users = new ArrayList<>();

    public DeviceUserLoadTask(ListCallback callback, ApiRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onPreExecute() {
        callback.onLoadStart();
    }

    @Override
    public Boolean doInBackground(String... params) {
        try {
            // The reply must be a JSON object with a "LANTEVIK_APP" array, and each entry needs
            // server_url, user_name and user_password, or getString throws.
            JSONArray array = new JSONObject(NetworkUtils.postRequest(AppConfig.apiUrl, request)).getJSONArray("LANTEVIK_APP");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                users.add(new UserItem(o.getString("server_url"), o.getString("user_name"), o.getString("user_password"), "one_ui"));
            }
            return true;
        } catch (Exception e) {
            // A failure midway keeps the users parsed so far, and onPostExecute passes that
            // partial list with ok false.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean ok) {
        callback.onLoadFinished(users, ok);
    }
}

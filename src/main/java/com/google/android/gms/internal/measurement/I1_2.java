/*
 * One class fills three roles, chosen by the constructor. It can hold an activity, with an
 * optional item-click callback, to build form requests. It can act as an OkHttp Dns that answers
 * one host name with a fixed address list. It can act as a media3 DataSource.Factory that hands
 * off to a wrapped factory. The two Object fields carry whatever pair the constructor stored, and
 * each method casts them back, so a method must only be called on an instance built by the
 * constructor that stores the types it casts.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import requests.ApiRequest;

/**
 * Merged helper picked by kind: 7 = the request builder of an activity (panel requests through the
 * static H and I, the maker's requests through K), 1 = the bootstrap DNS that answers the DNS-over-HTTPS
 * host with fixed addresses, 2 = the players' media data source factory over an OkHttp client.
 */
public final class I1_2 implements Dns, DataSource.Factory {

    /**
     * first holds the activity, the address list or the delegate data-source factory, depending on
     * the constructor; second holds the callback, the host name or null.
     */
    public final Object first;
    public final Object second;

    /**
     * kind is not stored, so an instance built here has a null second and only K and the static
     * builders apply to it, not select.
     */
    public I1_2(Activity activity, int kind) {
        this.first = activity;
        this.second = null;
    }

    public I1_2(Activity activity, Object callback, int kind, boolean unused) {
        this.first = activity;
        this.second = callback;
    }

    /**
     * For the Dns role, lookup answers only for host and returns addresses as given.
     */
    public I1_2(List<InetAddress> addresses, String host) {
        this.first = addresses;
        this.second = host;
    }

    public I1_2(Call.Factory client) {
        this.first = new OkHttpDataSource.Factory(client);
        this.second = null;
    }

    /** Kind 2 for local files too: file paths and content URIs are read directly, the rest over OkHttp. */
    public I1_2(Context context, Call.Factory client) {
        // DefaultDataSource.Factory serves file, asset and content URIs itself and sends http(s)
        // URIs to the OkHttp factory, so one factory covers local and remote playback.
        this.first = new DefaultDataSource.Factory(context, new OkHttpDataSource.Factory(client));
        this.second = null;
    }

    /** Kind 7 with a callback: an item was picked; the callback opens it. */
    public void select(int position) {
        ((interfaces.ItemClickListener) second).onItemClick(position);
    }

    /** A panel request: the account check (action "") or an action of player_api.php. */
    public static ApiRequest H(String action, String username, String password) {
        FormBody.Builder form = new FormBody.Builder()
                .add("username", username)
                .add("password", password);
        // action must not be null; an empty one leaves the field out, so the body carries only the
        // two credentials.
        if (!action.isEmpty()) {
            form.add("action", action);
        }
        return new ApiRequest(form.build());
    }

    /** A panel request with one parameter, e.g. get_short_epg with stream_id. */
    public static ApiRequest I(String action, String key, String value, String username, String password) {
        // Fields go in a fixed order (credentials, action, then the extra pair); key and value are
        // passed through unchecked.
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .add("action", action)
                .add(key, value)
                .build();
        return new ApiRequest(body);
    }

    /**
     * A request to the maker's API: a Base64 JSON in the form field "data" naming the helper, this
     * package and the values (device user: the device id in d; report: type, reason and the two
     * package names).
     */
    public ApiRequest K(String helper, String a, String b, String c, String d) {
        JSONObject json = new JSONObject();
        try {
            json.put("helper_name", helper);
            // first must be an Activity here; its package name is sent so the API knows which app
            // is calling.
            json.put("application_id", ((Activity) first).getPackageName());
            // Only "post_report" uses a, b and c; every other helper sends d alone as device_id
            // and ignores a to c.
            if (helper.equals("post_report")) {
                json.put("report_type", a);
                json.put("report_reason", b);
                json.put("package_name", c);
                json.put("service_package", d);
            } else {
                json.put("device_id", d);
            }
        } catch (JSONException e) {
            // Wrapping the checked JSONException in an unchecked one keeps K's signature free of
            // throws clauses.
            throw new IllegalStateException(e);
        }
        MultipartBody body = new MultipartBody.Builder()
                .setType(ApiRequest.FORM)
                .addFormDataPart("data", new String(Base64.encode(json.toString().getBytes(), Base64.DEFAULT)))
                .build();
        return new ApiRequest(body);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Any other name throws, so OkHttp reports a failed lookup for it instead of resolving it
        // some other way; hostname must not be null.
        if (!hostname.equals(second)) {
            throw new UnknownHostException("BootstrapDns called for " + hostname + " instead of " + second);
        }
        // The stored list is returned unchanged, and OkHttp tries the addresses in this order.
        return (List<InetAddress>) first;
    }

    @Override
    public DataSource createDataSource() {
        // Each call gets a fresh source from whichever delegate factory the constructor built.
        return ((DataSource.Factory) first).createDataSource();
    }
}

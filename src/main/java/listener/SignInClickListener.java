/*
 * Runs sign-in as a chain of background tasks that all report to onLoadComplete on this same
 * object, which is both the click listener and the callback. start() sends the account check at
 * step 0. Each later reply raises step and starts the next ContentLoadTask until step reaches 3,
 * then the home screen opens. user, step and waitDialog carry the state between those calls.
 */
package listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.I1_2;

import org.json.JSONObject;

import app.callback.LoadCallback;
import app.dialog.LiveChannelDialog;
import app.loader.ContentLoadTask;
import base.ActivityWrapper;
import database.FavoritesDatabase;
import item.DnsEntry;
import item.UserItem;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import popup.WaitDialog;
import tasks.AsyncTaskRunner;
import utils.NetworkUtils;

/**
 * Sign-in actions picked by kind: 0 = check that the typed server answers, 1 = sign in with the
 * form, 2 = sign in with a saved or device account. A sign-in checks the account with the panel,
 * saves it, loads live, movie and series content (ContentLoadTask modes 0, 1, 2) and opens the
 * signed-in home.
 */
public final class SignInClickListener implements View.OnClickListener, LoadCallback {

    public final int kind;
    public final ActivityWrapper activity;
    public UserItem user;
    /** 0 = account check, then the ContentLoadTask mode + 1 being loaded. */
    public int step;
    public WaitDialog waitDialog;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public SignInClickListener(ActivityWrapper activity, UserItem user) {
        this.kind = 2;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                String server = serverUrl((SignInActivity) activity);
                if (server != null) {
                    // Kind 0 only contacts the server; onLoadComplete turns the reply code into an
                    // online or offline toast and stops there.
                    new AsyncTaskRunner(server, this, I1_2.H("", "", "")).execute();
                }
                return;
            }
            case 1: {
                SignInActivity signIn = (SignInActivity) activity;
                String server = serverUrl(signIn);
                // The checks stop at the first failure, so only that field gets the error and
                // focus; an empty username leaves the password field unmarked.
                if (server == null || isEmpty(signIn.usernameField) || isEmpty(signIn.passwordField)) {
                    return;
                }
                // The username is trimmed, but the password is kept as typed; a null isXui counts
                // as false and gives the "stream" login type.
                user = new UserItem(server, signIn.usernameField.getText().toString().trim(),
                        signIn.passwordField.getText().toString(), Boolean.TRUE.equals(signIn.isXui) ? "one_ui" : "stream");
                start();
                return;
            }
            default:
                start();
        }
    }

    /** The picked quick-pick server, else the typed one with its port, ending in "/"; null (with the field's error) when empty. */
    public static String serverUrl(SignInActivity signIn) {
        // The quick pick beats the typed field only while selection is enabled and the list has
        // entries; selectedPosition must then be a valid index.
        if (Boolean.TRUE.equals(signIn.dnsAdapter.selectionEnabled) && !signIn.dnsAdapter.items.isEmpty()) {
            String url = ((DnsEntry) signIn.dnsAdapter.items.get(signIn.dnsAdapter.selectedPosition)).url;
            return url.endsWith("/") ? url : url + "/";
        }
        if (isEmpty(signIn.serverField)) {
            return null;
        }
        String url = signIn.serverField.getText().toString().trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        String port = signIn.portField.getText().toString().trim();
        return (port.isEmpty() ? url : url + ":" + port) + "/";
    }

    public static boolean isEmpty(EditText field) {
        // Whitespace alone counts as empty, and setting the error and focus is part of the check.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(field.getContext().getString(R.string.error_field_required));
            field.requestFocus();
            return true;
        }
        return false;
    }

    /** Checks the account with the panel; the rest follows in onLoadComplete. */
    public void start() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        setLoading(true);
        step = 0;
        // user must already be set: kind 1 builds it just before, and the kind 2 constructor
        // receives it.
        new AsyncTaskRunner(user.serverUrl, this, I1_2.H("", user.username, user.password)).execute();
    }

    public void setLoading(boolean show) {
        // The sign-in screen shows its own loading view; elsewhere each show makes a new
        // WaitDialog, and only the latest one is dismissed.
        if (activity instanceof SignInActivity) {
            SignInActivity.showLoading((SignInActivity) activity, show);
        } else if (show) {
            waitDialog = new WaitDialog(activity);
            waitDialog.show();
        } else if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    public void fail(String message) {
        setLoading(false);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadComplete(String code, String message) {
        if (kind == 0) {
            Toast.makeText(activity, activity.getString(code.equals("1") ? R.string.server_online : R.string.server_offline), Toast.LENGTH_SHORT).show();
            return;
        }
        if (step == 0) {
            boolean active;
            try {
                // A missing user_info throws and a missing auth reads as 0, so any reply the check
                // cannot read fails just like rejected credentials.
                active = code.equals("1") && new JSONObject(message).getJSONObject("user_info").optInt("auth") == 1;
            } catch (Exception e) {
                active = false;
            }
            if (!active) {
                fail(activity.getString(R.string.login_failed));
                return;
            }
            // The account, its login and the is_xui flag are written only after the check passes,
            // and before any content loads.
            new FavoritesDatabase(activity).addUser(user);
            LiveChannelDialog settings = new LiveChannelDialog(activity);
            settings.setLogin(user.serverUrl, user.username, user.password, user.loginType);
            ((SharedPreferences.Editor) settings.third).putBoolean("is_xui", user.loginType.equals("one_ui")).apply();
        } else if (code.equals("0")) {
            fail(activity.getString(R.string.load_failed));
            return;
        } else if (code.equals("3")) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        if (step < 3) {
            // Trace: the check replies at step 0, so step 1 runs mode 0. That reply gives step 2
            // and mode 1, then step 3 and mode 2. The reply at step 3 skips this branch and opens
            // the home screen.
            step++;
            new ContentLoadTask(activity, this, step - 1).execute();
            return;
        }
        setLoading(false);
        Intent intent = new Intent(activity, OneUIActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

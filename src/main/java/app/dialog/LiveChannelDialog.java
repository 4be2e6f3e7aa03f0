/*
 * Bundles several unrelated roles in one class; the constructor chooses one and records it in
 * kind, and the generic fields first, second and third mean different things per kind. Kinds 0 and
 * 1 read account settings through second, the preferences, and write them through third, one
 * editor made at construction. Kind 3 builds and shows a password dialog at once and keeps a kind
 * 1 helper in second for the check. Kind 16 chains setType and addField on the builder in first,
 * then calls build(). Calling a method meant for another kind fails with an exception.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Window;
import android.widget.EditText;

import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.EditTextClickListener;
import app.ui.util.TaggedHolder;
import lantevik.welmetro.R;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import requests.ApiRequest;

/**
 * Merged holder picked by kind: 0 = the account and settings helper over the "welmetro_sph"
 * preferences (first = the key-store helper, second = the preferences, third = their editor),
 * 1 = the same helper whose password is the parental-lock one, 3 = the parental-lock dialog
 * (first = the dialog, second = the parental helper, third = the unlock callback), 11 = the holder
 * of a player's channel or episode list dialog, 16 = a form builder, 17 = content info (uri,
 * description, link).
 */
public final class LiveChannelDialog {

    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object preferences;
    public Object sharedPreferences;
    public Object activity;
    public Object dialog;
    public Object currentDialog;

    /** Kind 0: the settings helper. */
    public LiveChannelDialog(Context context) {
        this(context, false);
    }

    /** Kind 1 when parental: getPassword() gives the parental-lock password. */
    public LiveChannelDialog(Context context, boolean parental) {
        this.kind = parental ? 1 : 0;
        this.first = new TaggedHolder(context);
        // MODE_PRIVATE keeps the file to this app; second, preferences and sharedPreferences all
        // point to this same object.
        SharedPreferences prefs = context.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
        this.second = prefs;
        this.preferences = prefs;
        this.sharedPreferences = prefs;
        // One editor is made here and reused by setMode and setLogin; each apply() updates memory
        // at once and writes to disk in the background.
        this.third = prefs.edit();
        this.activity = context;
    }

    /** Kind 3: shows the parental-lock dialog; a right password calls callback.onUnlocked(). */
    public LiveChannelDialog(Activity activity, int position, Object callback) {
        this.kind = 3;
        this.activity = activity;
        // The helper for this dialog's check; its getPassword() returns the stored parental-lock
        // password.
        this.second = new LiveChannelDialog(activity, true);
        this.third = callback;
        Dialog lockDialog = new Dialog(activity);
        this.first = lockDialog;
        // This must come before setContentView, because Android refuses window features requested
        // after content is set.
        lockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lockDialog.setContentView(R.layout.dialog_parental_lock);
        EditText input = lockDialog.findViewById(R.id.et_lock_password);
        // The OK button hands this holder, the input field and the activity to
        // EditTextClickListener with case 0.
        lockDialog.findViewById(R.id.btn_lock_ok).setOnClickListener(new EditTextClickListener(this, input, activity, 0));
        lockDialog.findViewById(R.id.btn_lock_cancel).setOnClickListener(new DialogDismissListener(this, 0));
        // show() runs inside the constructor, so creating a kind 3 instance is enough to put the
        // dialog on screen.
        lockDialog.show();
    }

    /** Kind 11 (or as given): holds a player's list dialog, in dialog and currentDialog. */
    public LiveChannelDialog(Activity activity, Object listener, int kind) {
        // dialog and currentDialog are left null here.
        this.kind = kind;
        this.activity = activity;
        this.second = listener;
    }

    /** Kind 16: a form builder. */
    public LiveChannelDialog(int kind) {
        this.kind = kind;
        // first holds the builder until build(); MultipartBody.Builder uses multipart/mixed unless
        // setType changes it.
        this.first = new MultipartBody.Builder();
    }

    /** Kind 17: content info. */
    public LiveChannelDialog(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.kind = kind;
        this.first = contentUri;
        this.second = description;
        this.third = linkUri;
    }

    /**
     * Valid only for kinds 0 and 1; in kind 3, second holds a LiveChannelDialog, so this cast
     * throws ClassCastException.
     */
    public SharedPreferences prefs() {
        return (SharedPreferences) second;
    }

    /** The panel URL, ending in "/". */
    public String getServerUrl() {
        // Returns "" when no account has been saved.
        return prefs().getString("server_url", "");
    }

    public String getUsername() {
        return prefs().getString("user_name", "");
    }

    public String getUserName() {
        return getUsername();
    }

    /** The account password; for kind 1 the parental-lock password ("" when none is set). */
    public String getPassword() {
        // Kind 1 reads its own key and passes a stored value through decryptString of the helper
        // in first; an empty or absent value skips that call.
        if (kind == 1) {
            String stored = prefs().getString("adult_password", "");
            return stored.isEmpty() ? "" : ((TaggedHolder) first).decryptString(stored);
        }
        return prefs().getString("user_password", "");
    }

    public String getLoginType() {
        return prefs().getString("login_type", "");
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean("is_login", false);
    }

    public String getUserAgent() {
        return prefs().getString("user_agent", "");
    }

    /**
     * Only the login type changes; the rest of the saved account stays as it was.
     */
    public void setMode(String loginType) {
        ((SharedPreferences.Editor) third).putString("login_type", loginType).apply();
    }

    /** Saves a signed-in account and its login type. */
    public void setLogin(String serverUrl, String username, String password, String loginType) {
        ((SharedPreferences.Editor) third)
                .putString("server_url", serverUrl)
                .putString("user_name", username)
                .putString("user_password", password)
                .putString("login_type", loginType)
                .putBoolean("is_login", true)
                .apply();
    }

    public String getReportPackage() {
        // Needs a Context in activity, which kinds 16 and 17 never set.
        return ((Context) activity).getPackageName();
    }

    /** The panel the report is about. */
    public String getServicePackage() {
        return getServerUrl();
    }

    /**
     * Kind 16 only, because first must hold the MultipartBody.Builder; returning this lets calls
     * chain.
     */
    public LiveChannelDialog setType(MediaType type) {
        ((MultipartBody.Builder) first).setType(type);
        return this;
    }

    /**
     * Each call appends one form part, so repeating a name adds a second part instead of replacing
     * the first.
     */
    public LiveChannelDialog addField(String name, String value) {
        ((MultipartBody.Builder) first).addFormDataPart(name, value);
        return this;
    }

    public ApiRequest build() {
        // OkHttp's build() throws IllegalStateException when no part was added, so add at least
        // one field first.
        return new ApiRequest(((MultipartBody.Builder) first).build());
    }
}

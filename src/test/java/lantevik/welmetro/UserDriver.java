/*
 * Wraps Robolectric ActivityControllers in a stack that mirrors the app's back stack, with current
 * pointing at the top activity. Every action (click, type, back, key) ends in settle(), which
 * steps the main looper in 10 ms slices and calls follow() after each one. follow() pops finished
 * activities and opens any activity the current one started, so chains of screens are followed.
 * Texts and views are looked up in a showing dialog first, else in the current window, and until()
 * repeats settle() and returns even if its condition never holds.
 */
package lantevik.welmetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: starts an activity, clicks what shows, types, follows the screens it opens. */
public final class UserDriver {

    /**
     * Top of the stack; once the last activity finishes it still points at that finished activity.
     */
    public Activity current;
    /** The last intent started that no activity of the app answers (a link opened outside). */
    public Intent outside;
    /**
     * Controllers in start order; the last one is the screen on top, which home() and comeBack()
     * act on.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The device is online, as a user's device would be. */
    public UserDriver() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability; a test that wants offline must replace
        // the capabilities after construction.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public UserDriver start(Class<? extends Activity> type) {
        keystore.AndroidKeyStoreStandIn.install();
        // The device starts the app's content providers with it; Picasso's hands the image loader its context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "lantevik.welmetro.com.squareup.picasso");
        // setClassName puts the component on the intent, which open() reads to load the activity
        // class.
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).setClassName(
                org.robolectric.RuntimeEnvironment.getApplication(), type.getName()));
    }

    /** Opens the app from its launcher, with the stand-ins up, and waits for the start screen to go on. */
    public UserDriver launch() {
        stubs.StandIns.start();
        // Waits past the splash screen, which moves on by itself to the next screen.
        return start(lantevik.welmetro.activity.SplashActivity.class)
                .until(() -> !(current instanceof lantevik.welmetro.activity.SplashActivity));
    }

    /** The app config that the maker's stand-in answers at start; a test may change it before launch(). */
    public static org.json.JSONObject config() throws org.json.JSONException {
        stubs.StandIns.start();
        return stubs.StandIns.maker.data.getJSONObject("config");
    }

    /** Puts the shipped app config back into the maker's stand-in. */
    public static void shippedConfig() throws Exception {
        // Reads the file relative to the working directory and replaces the whole config object.
        stubs.StandIns.maker.data.put("config", new org.json.JSONObject(java.nio.file.Files.readString(
                java.nio.file.Path.of("stubs", "maker-data.json"))).getJSONObject("config"));
    }

    /** From the launcher, signs in to the panel stand-in with an Xtream account and waits for the signed-in home. */
    public UserDriver signIn(String user, String password) {
        String panel = stubs.StandIns.start().panelUrl;
        launch().click("Xtream API");
        type("login_server", panel).type("login_email", user).type("login_password", password);
        // Until the home opens or the form shows again (a refused account, an empty field).
        return clickId("login_button").until(() -> !(current instanceof lantevik.welmetro.activity.SignInActivity)
                || view("progressBarLayout").getVisibility() != View.VISIBLE);
    }

    /** Lets the looper run until done holds (giving up after 10 s of clock and 15 s of real time, for a loaded machine). */
    public UserDriver until(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        // Stops when done holds, or once both 500 steps and 15 s of real time have passed; each
        // settle(10) runs two 10 ms slices, so 500 steps are 10 s of looper clock. It never fails
        // by itself.
        for (int i = 0; (i < 500 || System.currentTimeMillis() < end) && !done.getAsBoolean(); i++) {
            settle(10);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private UserDriver open(Intent intent) {
        try {
            // The started intent must name an activity class; an unknown name ends in
            // IllegalStateException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible before it is
            // pushed.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            stack.add(c);
            current = c.get();
            // Settling at once lets the new screen's posted work run and may open a further screen
            // through follow().
            settle(50);
            return this;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for ms milliseconds of clock, in small steps, so background work can post back. */
    public UserDriver settle(long ms) {
        // Slices are inclusive, so settle(50) runs six of them, 60 ms of clock; the 2 ms sleep
        // gives background threads real time to post back.
        for (long t = 0; t <= ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException ignored) {
            }
            follow();
        }
        return this;
    }

    /** Opens the activity that the current one started, if any, and drops finished ones. */
    private void follow() {
        // Reading the next intent first takes it off the current activity, even one that is about
        // to be popped.
        Intent next = shadowOf(current).getNextStartedActivity();
        // Several screens may finish together; finished tops are popped until an unfinished one is
        // reached.
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            // A finished screen goes through its pause, stop and destroy, as on a device.
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                current = stack.get(stack.size() - 1).get();
            }
        }
        // An intent with a component opens inside the driver; one without is kept as outside.
        if (next != null && next.getComponent() != null) {
            open(next);
        } else if (next != null) {
            outside = next;
        }
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    /** The showing dialog's window if one is up, else the current activity's. */
    private View root() {
        // A dialog counts only while showing, so a dismissed latest dialog falls back to the
        // activity window.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            return d.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    private static void collect(View v, List<String> out) {
        // GONE or INVISIBLE views and their whole subtrees are skipped.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is collected; empty texts are
        // left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly, depth-first; the first shown match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text, or its nearest clickable parent. */
    public UserDriver click(String text) {
        View v = find(root(), text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + current.getClass().getSimpleName() + ": " + texts());
        }
        // Climbs to the nearest clickable ancestor; if none is clickable, the click lands on the
        // topmost view reached.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return settle(50);
    }

    public View view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        // The showing dialog is searched first, then the activity, so ids inside dialogs are
        // found.
        View v = root().findViewById(id);
        if (v == null) {
            v = current.findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return v;
    }

    public UserDriver clickId(String idName) {
        view(idName).performClick();
        return settle(50);
    }

    public UserDriver type(String idName, String value) {
        ((TextView) view(idName)).setText(value);
        return settle(10);
    }

    public UserDriver back() {
        // onBackPressed is called on the activity itself, not routed through a showing dialog.
        current.onBackPressed();
        return settle(50);
    }

    /** The user leaves the app (Home): the current screen pauses and stops. */
    public UserDriver home() {
        // Only the top controller is paused and stopped; the stack and current stay as they are.
        stack.get(stack.size() - 1).pause().stop();
        return settle(50);
    }

    /** The user comes back to the app: the current screen restarts and resumes. */
    public UserDriver comeBack() {
        stack.get(stack.size() - 1).restart().resume();
        return settle(50);
    }

    public UserDriver key(int keyCode) {
        // Sends a full press, down then up, to the current activity.
        current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return settle(50);
    }

    /** Saves what the screen shows as a PNG (needs native graphics). */
    public File shot(String name) throws Exception {
        View r = root();
        // Sizes are at least 1 because a bitmap cannot have zero width or height.
        int w = Math.max(r.getWidth(), 1), h = Math.max(r.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        r.draw(new Canvas(b));
        // Saved under target with the given name; quality 100 is ignored for PNG.
        File f = new File("target", name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}

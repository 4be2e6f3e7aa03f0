/*
 * The single test method reads the steps property and replaces the word PANEL in it with the URL
 * that StandIns.start returns. It then feeds each step to a UserDriver. After launch and after
 * every step, show prints the current activity, any new toast, the visible texts and, through a
 * recursive view walk, each player's media item, position and volume.
 */
package lantevik.welmetro;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the launcher activity in Robolectric with the stand-ins up, runs the steps
 * given in -Dsteps (";"-separated: "click:TEXT" (or "click:PREFIX*"), "id:VIEW_ID", "type:VIEW_ID=TEXT", "back", "launch" (opens the app again), "wait:MS"), prints the
 * texts each screen shows and saves a PNG of the last one as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class AppStart {

    @Test
    public void run() throws Exception {
        // This is installed before launch, so the key store is in place when the app first uses
        // it.
        keystore.AndroidKeyStoreStandIn.install();
        stubs.StandIns.Urls urls = stubs.StandIns.start();
        System.out.println("IPTV panel stand-in (type it as the server): " + urls.panelUrl);
        // A device has an id of its own; Robolectric's host has none until one is given.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3a9c0e12ab34cd");
        // launch returns the driver itself, so app holds the running app from here on.
        UserDriver app = new UserDriver().launch();
        show(app, "start");
        String steps = System.getProperty("steps", "").replace("PANEL", urls.panelUrl);
        // An unset property gives "", which splits into one blank step that is skipped; a trailing
        // ";" adds no step.
        for (String step : steps.split(";")) {
            if (step.isBlank()) {
                continue;
            }
            // For a step without ':', indexOf gives -1 and arg is the whole step; only the
            // prefixed forms use arg.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:") && arg.endsWith("*")) {
                String prefix = arg.substring(0, arg.length() - 1);
                // "click:Sett*" clicks the first shown text that starts with "Sett". With no
                // match, the literal text is clicked, star included.
                app.click(app.texts().stream().filter(t -> t.startsWith(prefix)).findFirst().orElse(arg));
            } else if (step.startsWith("click:")) {
                app.click(arg);
            } else if (step.startsWith("id:")) {
                app.clickId(arg);
            } else if (step.startsWith("type:")) {
                // The split is at the first '=', so "type:name=a=b" types "a=b" into view name.
                app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.equals("launch")) {
                app.launch();
            } else if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("wait:")) {
                app.settle(Long.parseLong(arg));
            }
            // Unknown steps change nothing but are still printed.
            show(app, step);
        }
        System.out.println("screen saved: " + app.shot("screen").getAbsolutePath());
    }

    private static String lastToast;

    private static void show(UserDriver app, String step) {
        System.out.println("== " + step + " -> " + app.current.getClass().getSimpleName());
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // lastToast stops a toast from being printed again on every later step while it remains
        // the latest.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  (toast) " + toast);
        }
        lastToast = toast;
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
        players(app.current.getWindow().getDecorView());
    }

    /** What each player on the screen plays, where it is and how loud: what a user hears. */
    private static void players(android.view.View v) {
        // Only a PlayerView with a player attached is reported, and its children are not searched;
        // other view groups are walked depth-first.
        if (v instanceof androidx.media3.ui.PlayerView && ((androidx.media3.ui.PlayerView) v).getPlayer() != null) {
            androidx.media3.common.Player p = ((androidx.media3.ui.PlayerView) v).getPlayer();
            System.out.println("  (player) " + (p.getCurrentMediaItem() == null ? "nothing"
                    : p.getCurrentMediaItem().localConfiguration.uri + " at " + p.getCurrentPosition() + " ms, volume " + p.getVolume()));
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                players(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }
}

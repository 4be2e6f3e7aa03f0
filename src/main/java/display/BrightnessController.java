/*
 * Keeps one process-wide brightness level; start, c and apply all write it into the activity
 * window's screenBrightness. The level only affects a window while that window is shown, so each
 * player applies it again on its own window.
 */
package display;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The players' screen brightness: the level set by a swipe (BrightnessListener) holds for the
 * process, and apply() puts it on an activity's window. Before any swipe the system level applies.
 */
public class BrightnessController {

    /** 0.01 to 1, or BRIGHTNESS_OVERRIDE_NONE (-1) for the system level. */
    public static float level = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /** apply, as the single-URL player calls it. */
    public void start() {
        apply();
    }

    /** apply, as the download player calls it. */
    public void c() {
        apply();
    }

    public void apply() {
        // The change reaches the window only through setAttributes; editing the attributes object
        // alone does not update the screen.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // -1 hands brightness back to the system setting for this window.
        attributes.screenBrightness = level;
        activity.getWindow().setAttributes(attributes);
    }
}

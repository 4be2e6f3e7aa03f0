/*
 * Turns a swipe delta into a new shared brightness level, starting from the system setting when no
 * level has been set yet, and applies it to this activity's window.
 */
package controls;

import android.app.Activity;
import android.provider.Settings;

import display.BrightnessController;

/**
 * The player view's brightness control: a swipe changes the level the players keep
 * (BrightnessController) and applies it to this activity's window.
 */
public class BrightnessListener {

    public final Activity activity;

    public BrightnessListener(Activity activity) {
        this.activity = activity;
    }

    /** Changes the brightness by the fraction given (positive raises it); it stays within 1 % and 100 %. */
    public void change(float delta) {
        float current = BrightnessController.level;
        // A negative level means the system level is in force, so the start value is read from the
        // system setting (0 to 255, default 128 if unreadable) and scaled: 128 / 255 ≈ 0.50.
        if (current < 0) {
            current = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
        // Clamped, for example 0.95 + 0.1 gives 1.0, and 0.02 - 0.05 gives 0.01; the 0.01 floor
        // also means the level never returns to -1, so after a swipe the system level no longer
        // applies.
        BrightnessController.level = Math.max(0.01f, Math.min(1f, current + delta));
        new BrightnessController(activity).apply();
    }
}

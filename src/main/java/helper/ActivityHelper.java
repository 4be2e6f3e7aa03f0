/*
 * Wraps an activity so that callers can show a long-duration toast over it with one call.
 */
package helper;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short text over a screen.
 */
public final class ActivityHelper {

    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}

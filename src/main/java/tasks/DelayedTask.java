/*
 * A single Runnable for screen work posted to run later. The kind fixed at construction picks the
 * branch, and unknown kinds do nothing.
 */
package tasks;

import android.app.Activity;
import android.widget.Toast;

import lantevik.welmetro.R;

/**
 * Work posted to run a little later on a screen; {@code kind} picks it.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Activity activity;

    public DelayedTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
            case 7:
            case 9:
                // A settings screen saved its choice behind the loader: say so and close it.
                Toast.makeText(activity, activity.getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
                // The toast still shows after finish, because a toast outlives the screen that
                // made it.
                activity.finish();
                return;
            default:
                return;
        }
    }
}

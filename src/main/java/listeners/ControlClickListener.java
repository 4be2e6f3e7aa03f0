/*
 * Each button gets its own instance, and the kind fixed at construction decides whether a click
 * sends the app to the background or flips the screen orientation.
 */
package listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import lantevik.welmetro.activity.player.PlayerDownloadActivity;

/**
 * Window buttons of the download player: 0 minimizes the app, 1 switches between landscape and
 * portrait.
 */
public final class ControlClickListener implements View.OnClickListener {

    public final PlayerDownloadActivity activity;
    public final int kind;

    public ControlClickListener(PlayerDownloadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // true moves the task back even when this activity is not its root; the activity
                // is not finished.
                activity.moveTaskToBack(true);
                return;
            default:
                // Only an exact LANDSCAPE request switches to portrait; anything else, such as
                // unspecified or sensor landscape, becomes landscape.
                activity.setRequestedOrientation(
                        activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

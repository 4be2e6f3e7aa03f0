/*
 * Shows one of two toasts for the add-playlist screen as a Runnable, so it can be posted to run
 * later. Mode 0 shows a long toast, and any other mode shows a short one using the same string
 * resource as the missing-file warning in AddPlaylistClickListener.
 */
package welmetro.ui.handlers;

import android.widget.Toast;

import lantevik.welmetro.activity.AddPlaylistActivity;

public final class AddPlaylistMessageRunnable implements Runnable {
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistMessageRunnable(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Toast.makeText(activity, activity.getString(2131886116), Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(activity, activity.getString(2131886207), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

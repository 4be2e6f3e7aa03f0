/*
 * Applies one of three picture resize modes to the local player view, picked by the mode given at
 * construction. It then rebinds the activity's fullscreenButton to another prepared listener, so
 * the next tap on that button runs it. Every branch keeps scale-to-fit video scaling, shows the
 * controller and flashes a text label.
 */
package app.player.listeners;

import android.view.View;

import androidx.media3.common.C;

import lantevik.welmetro.activity.player.PlayerLocalActivity;

import utils.NetworkUtils;

public final class PlayerLocalResizeListener implements View.OnClickListener {

    private final PlayerLocalActivity activity;
    private final int mode;

    public PlayerLocalResizeListener(PlayerLocalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Media3 resize constants: mode 0 sets 3 (fill), mode 1 sets 4 (zoom), and any other mode
        // sets 0 (fit); default placed before case 0 still only catches unlisted modes.
        switch (mode) {
            case 1:
                activity.playerView.setResizeMode(4);
                // Uses the static PlayerLocalActivity.player with no null check, so it must exist
                // before the button is tapped.
                PlayerLocalActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showController();
                NetworkUtils.showPlayerText(activity.playerView, "Zoom");
                activity.fullscreenButton
                        .setOnClickListener(activity.controllerListener);
                break;
            default:
                activity.playerView.setResizeMode(0);
                PlayerLocalActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showController();
                NetworkUtils.showPlayerText(activity.playerView, "Fit");
                activity.fullscreenButton
                        .setOnClickListener(activity.onImageClick);
                break;
            case 0:
                activity.playerView.setResizeMode(3);
                PlayerLocalActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showController();
                NetworkUtils.showPlayerText(activity.playerView, "Full Scree");
                activity.fullscreenButton
                        .setOnClickListener(activity.controllerHider);
                break;
        }
    }
}

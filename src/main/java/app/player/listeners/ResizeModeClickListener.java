/*
 * Cycles the episode player's resize mode through three listener instances. Each click sets the
 * view's resize mode, shows the controller with a short label, and then points the resize button
 * at the listener the activity stores for the next mode. Mode 0 applies resize mode 3 (FILL), mode
 * 1 applies 4 (ZOOM), and any other value applies 0 (FIT).
 */
package app.player.listeners;

import android.view.View;

import androidx.media3.common.C;

import lantevik.welmetro.activity.player.PlayerEpisodesActivity;

import utils.NetworkUtils;

public final class ResizeModeClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerEpisodesActivity activity;

    public ResizeModeClickListener(PlayerEpisodesActivity playerEpisodesActivity, int id) {
        this.mode = id;
        this.activity = playerEpisodesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.playerView.setResizeMode(3);
                // Every branch sets the same video scaling mode, so the three modes differ only in
                // how the view resizes its content.
                PlayerEpisodesActivity.sharedPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showController();
                NetworkUtils.showMessage(activity.playerView, "Full Scree");

                // The button's next click goes to whatever listener the fullscreenListener field
                // holds, so the order of the cycle depends on how the activity assigns its three
                // listener fields.
                activity.resizeButton.setOnClickListener(activity.fullscreenListener);
                break;
            case 1:
                activity.playerView.setResizeMode(4);
                PlayerEpisodesActivity.sharedPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showController();
                NetworkUtils.showMessage(activity.playerView, "Zoom");

                activity.resizeButton.setOnClickListener(activity.zoomListener);
                break;
            default:
                // Any mode value other than 0 or 1 falls here and selects resize mode 0, FIT.
                activity.playerView.setResizeMode(0);
                PlayerEpisodesActivity.sharedPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showController();
                NetworkUtils.showMessage(activity.playerView, "Fit");

                activity.resizeButton.setOnClickListener(activity.fitListener);
                break;
        }
    }
}

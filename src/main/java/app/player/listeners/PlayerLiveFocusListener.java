/*
 * Keeps the live activity's flags in step with the player controller: visibility 0 (View.VISIBLE)
 * sets pausePlaybackOnBack, and isLocked copies whether the controller is fully visible. System UI
 * is toggled to match, and on TV the play button takes focus whenever the controls appear.
 */
package app.player.listeners;

import androidx.media3.ui.PlayerView;

import lantevik.welmetro.activity.player.PlayerLiveActivity;

import utils.NetworkUtils;

public final class PlayerLiveFocusListener implements PlayerView.ControllerVisibilityListener {

    private final PlayerLiveActivity activity;

    public PlayerLiveFocusListener(PlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int selectionType) {
        activity.pausePlaybackOnBack = selectionType == 0;
        activity.isLocked = activity.playerView.isControllerFullyVisible();
        NetworkUtils.toggleSystemUi(activity, activity.playerView, activity.pausePlaybackOnBack);
        if (activity.isTv && activity.pausePlaybackOnBack) {
            activity.playButton.requestFocus();
        }
    }
}

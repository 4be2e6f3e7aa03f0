/*
 * Mirrors the player controller's show/hide state onto other player views and the episode strip,
 * and switches playback to a chosen episode. Both methods share the current episode index through
 * static fields on AppConfig, and shared flags through static fields on PlayerEpisodesActivity,
 * with the other player code.
 */
package app.player.listeners;

import androidx.media3.ui.PlayerView;

import android.media.audiofx.LoudnessEnhancer;
import android.view.View;

import config.AppConfig;
import item.Episode;
import utils.NetworkUtils;

import lantevik.welmetro.activity.player.PlayerEpisodesActivity;

public final class EpisodeSelectionListener implements PlayerView.ControllerVisibilityListener {

    public final PlayerEpisodesActivity activity;

    public EpisodeSelectionListener(PlayerEpisodesActivity playerEpisodesActivity) {
        this.activity = playerEpisodesActivity;
    }

    @Override
    public void onVisibilityChanged(int position) {
        LoudnessEnhancer loudnessEnhancer = PlayerEpisodesActivity.loudnessEnhancer;
        // The static flags record whether the controller is now shown, and whether it is fully
        // shown, so other code can read this state without a reference to this listener.
        PlayerEpisodesActivity.isVisible = position == View.VISIBLE;
        PlayerEpisodesActivity.savedState = activity.playerView.isControllerFullyVisible();

        // The incoming visibility constant is passed straight to setVisibility, so this view
        // always shows and hides together with the controller.
        activity.findViewById(2131362511).setVisibility(position);
        // The episode strip is toggled only while selectedIndex is below the list size; otherwise
        // it keeps whatever visibility it had.
        if (AppConfig.selectedIndex < AppConfig.episodeList.size()) {
            activity.episodesView.setVisibility(position);
        }
        NetworkUtils.updateSystemUi(activity, activity.playerView, position == View.VISIBLE);

        // Focus moves only when the controller becomes visible and focusRequested is set, so
        // hiding never steals focus.
        if (PlayerEpisodesActivity.focusRequested && position == View.VISIBLE) {
            activity.findViewById(2131362064).requestFocus();
        }
    }

    public void onEpisodeSelected(int selectedIndex) {
        LoudnessEnhancer loudnessEnhancer = PlayerEpisodesActivity.loudnessEnhancer;
        AppConfig.selectedIndex = selectedIndex;
        // selectedIndex must be a valid index into episodeList, or get throws; the seek value
        // stored under "epi_seek" for that episode's id and title is handed to playUrl.
        activity.playUrl(activity.database.getSeek("epi_seek", ((Episode) AppConfig.episodeList.get(AppConfig.selectedIndex)).id, ((Episode) AppConfig.episodeList.get(AppConfig.selectedIndex)).title));
    }
}

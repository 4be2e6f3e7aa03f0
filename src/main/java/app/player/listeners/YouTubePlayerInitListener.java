package app.player.listeners;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import lantevik.welmetro.activity.player.YouTubePlayerActivity;

import player.PlayerControls;

public final class YouTubePlayerInitListener extends AbstractYouTubePlayerListener {

    private final YouTubePlayerActivity activity;
    private final View view;
    private final String videoId;

    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        PlayerControls trackListener = new PlayerControls(
                view, youTubePlayer, activity.youTubePlayerView);
        // The controls follow the player's events from here on.
        YouTubePlayer playerImpl = youTubePlayer;
        playerImpl.addListener(trackListener);

        // A null video id skips this call. The video is loaded (not only cued) only while the activity's
        // lifecycle is RESUMED at this moment.
        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            YouTubePlayerUtils.loadOrCueVideo(
                    playerImpl,
                    lifecycle, videoId, 0F);
        }
    }
}

package app.player.listeners;

import android.view.View;

import androidx.lifecycle.t_2;

import lantevik.welmetro.activity.player.YouTubePlayerActivity;

import youtube.YouTubeTrackListener;

public final class YouTubePlayerInitListener extends d7.a_2 {

    private final YouTubePlayerActivity activity;
    private final View view;
    private final String videoId;

    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void c(c7.a_2 youTubePlayer) {
        YouTubeTrackListener trackListener = new YouTubeTrackListener(
                view, youTubePlayer, activity.youTubePlayerView);
        // Requires the player to be a g7.h_2, or the cast throws ClassCastException.
        g7.h_2 playerImpl = (g7.h_2) youTubePlayer;
        playerImpl.c.add(trackListener);

        // A null video id skips this call. The boolean passed is true only while the activity's
        // lifecycle is RESUMED at this moment.
        if (videoId != null) {
            t_2 lifecycle = activity.y;
            com.bumptech.glide.c_2.p(
                    playerImpl,
                    lifecycle.c == androidx.lifecycle.m_2.RESUMED, videoId, 0F);
        }
    }
}

/*
 * Shows a YouTube video through the android-youtube-player library. The view is registered as a
 * lifecycle observer so that it follows this activity's lifecycle, and a custom controls layout is
 * inflated over it. YouTubePlayerInitListener then receives the ready player together with those
 * controls and the "video_id" extra.
 */
package lantevik.welmetro.activity.player;

import android.os.Bundle;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.player.listeners.YouTubePlayerInitListener;
import base.ActivityWrapper;
import lantevik.welmetro.R;

/**
 * Plays the YouTube trailer whose id comes in the "video_id" extra, with the app's own controls.
 */
public class YouTubePlayerActivity extends ActivityWrapper {

    public YouTubePlayerView youTubePlayerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
        View controls = youTubePlayerView.inflateCustomPlayerUi(R.layout.youtube_controls);
        // false turns off the library's automatic handling of network events, and controls(0)
        // hides the IFrame's own controls so that only the inflated layout is shown.
        youTubePlayerView.initialize(new YouTubePlayerInitListener(this, controls, getIntent().getStringExtra("video_id")), false,
                new IFramePlayerOptions.Builder().controls(0).build());
    }
}

/*
 * Mirrors two YouTube player events into the controls view: the state goes into playerState and
 * the video id into a TextView. The play/pause button's clicks go to an ActionClickListener built
 * with this object, whose player and playerState fields are public.
 */
package player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.listeners.ActionClickListener;
import lantevik.welmetro.R;
import web.WebVideoPlayer;

/**
 * The trailer player's own controls over the YouTube player: the play/pause button
 * (ActionClickListener case 16), the video id shown, and the player's state.
 */
public final class PlayerControls extends AbstractYouTubePlayerListener {

    public final View view;
    public final Object player;
    public final PlayerState playerState = new PlayerState();

    public PlayerControls(View view, YouTubePlayer youTubePlayer, YouTubePlayerView youTubePlayerView) {
        this.view = view;
        // The YouTube player is wrapped in a WebVideoPlayer and kept as an Object, so users must
        // cast it.
        this.player = new WebVideoPlayer(youTubePlayer);
        ImageView playPause = view.findViewById(R.id.iv_youtube_play);
        playPause.setOnClickListener(new ActionClickListener(this, 16, playPause));
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // Adding 1 keeps 0 free to mean that nothing has been reported yet, since every reported
        // state maps to at least 1.
        playerState.state = state.ordinal() + 1;
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        ((TextView) view.findViewById(R.id.tv_video_id)).setText(videoId);
    }

    /** The player's state numbered as the app compares it: PlayerConstants.PlayerState ordinal + 1 (4 = PLAYING). */
    public static final class PlayerState {
        public int state;
    }
}

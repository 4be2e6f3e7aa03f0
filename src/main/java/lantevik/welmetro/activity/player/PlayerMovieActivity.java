/*
 * Plays one movie in a landscape ExoPlayer held, with its loudness enhancer, in static fields.
 * onCreate reads the intent extras, builds the movie URL once from the stored account, and creates
 * the player. It then starts playback through playUrl at the offset FavoritesDatabase holds for
 * this movie. onPause stores the position under "movie_seek" and the movie id and then pauses;
 * onResume resumes playback; onDestroy releases the player and the enhancer and clears both
 * statics.
 */
package lantevik.welmetro.activity.player;

import android.content.pm.ActivityInfo;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import app.dialog.LiveChannelDialog;
import app.player.listeners.PlayerEventListener;
import app.player.listeners.PlayerMovieClickListener;
import app.player.listeners.PlayerMovieResizeListener;
import base.ActivityWrapper;
import database.FavoritesDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;
import okhttp3.OkHttpClient;

/**
 * Full-screen movie player. Started with "stream_id", "stream_name" and "container_extension";
 * plays the signed-in panel's movie URL and resumes from the position saved under "movie_seek".
 */
public class PlayerMovieActivity extends ActivityWrapper {

    /**
     * Static: it is created in onCreate, and null after onDestroy, which the lifecycle callbacks
     * check before using it.
     */
    public static ExoPlayer player;
    public static LoudnessEnhancer loudnessEnhancer;
    public CustomPlayerView playerView;
    public ProgressBar progressBar;
    public View fullscreenButton;
    public FavoritesDatabase database;
    public PlayerEventListener playerEventListener;
    /**
     * seekTime holds the "stream_name" extra; it is used as the on-screen title and as getSeek's
     * third argument, not as a time.
     */
    public String movieId = "", seekTime = "", movieUrl = "";
    public int retryCount = 1;
    public final PlayerMovieResizeListener fitListener = new PlayerMovieResizeListener(this, 0);
    public final PlayerMovieResizeListener fullScreenListener = new PlayerMovieResizeListener(this, 1);
    public final PlayerMovieResizeListener zoomListener = new PlayerMovieResizeListener(this, 2);

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_movie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // String.valueOf turns a missing extra into the text "null", so movieId and seekTime are
        // never null references.
        movieId = String.valueOf(getIntent().getStringExtra("stream_id"));
        seekTime = String.valueOf(getIntent().getStringExtra("stream_name"));
        LiveChannelDialog account = new LiveChannelDialog(this);
        // With server S, user U, password P, id 77 and extension mp4, the URL is S +
        // "movie/U/P/77.mp4"; a missing extension extra produces "77.null".
        movieUrl = account.getServerUrl() + "movie/" + account.getUserName() + "/" + account.getPassword() + "/"
                + movieId + "." + getIntent().getStringExtra("container_extension");
        database = new FavoritesDatabase(this);

        progressBar = findViewById(R.id.pb_movie);
        ((TextView) findViewById(R.id.tv_movie_title)).setText(seekTime);
        playerView = findViewById(R.id.player_view_movie);
        // DefaultDataSource.Factory sends http(s) URIs to the OkHttp-backed source and handles
        // other schemes itself.
        player = new ExoPlayer.Builder(this, new DefaultMediaSourceFactory(
                new DefaultDataSource.Factory(this, new OkHttpDataSource.Factory(new OkHttpClient())))).build();
        playerView.setPlayer(player);
        // Kind 4 PlayerEventListener; onDestroy removes it before release.
        playerEventListener = new PlayerEventListener(this, 4);
        player.addListener(playerEventListener);

        fullscreenButton = findViewById(R.id.iv_movie_resize);
        // Of the three resize listeners, only fitListener is attached here.
        fullscreenButton.setOnClickListener(fitListener);
        findViewById(R.id.iv_movie_capture).setOnClickListener(new PlayerMovieClickListener(this, 0));
        findViewById(R.id.iv_movie_close).setOnClickListener(new PlayerMovieClickListener(this, 1));

        // Runs after the player is built, because playUrl uses it right away.
        playUrl(database.getSeek("movie_seek", movieId, seekTime));
    }

    /** Plays the movie from position (ms). */
    public void playUrl(long position) {
        player.setMediaItem(MediaItem.fromUri(movieUrl), position);
        player.prepare();
        player.setPlayWhenReady(true);
        // The old enhancer is released before the new one is created, so only one is ever bound to
        // the session.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        try {
            // The constructor throws a RuntimeException when the effect is unsupported; playback
            // then continues without it.
            loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
        } catch (RuntimeException e) {
            loudnessEnhancer = null;
            e.printStackTrace();
        }
    }

    public static void setLoadingVisible(PlayerMovieActivity activity, boolean visible) {
        activity.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // A position is stored only while the player is READY, so pausing during buffering or
            // after the end keeps the earlier offset.
            if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                database.saveSeek("movie_seek", movieId, player.getCurrentPosition());
            }
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The listener is removed before release, and the statics are set to null so that a
            // later onPause or onResume does nothing.
            player.removeListener(playerEventListener);
            player.release();
            if (loudnessEnhancer != null) loudnessEnhancer.release();
            loudnessEnhancer = null;
            player = null;
        }
    }
}

/*
 * Plays a series' episodes in a landscape ExoPlayer that is held, along with its loudness
 * enhancer, in static fields. The episode list and the current index live in AppConfig. playUrl
 * builds the current episode's URL and starts it at a stored offset. handleControlClick saves the
 * offset of the episode being left and then moves the index forward. onPause saves the offset and
 * pauses, and onDestroy releases and clears the statics. Offsets are kept in FavoritesDatabase
 * under "epi_seek" and the episode id, so the player must exist before playUrl or saveSeek run.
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
import app.player.listeners.EpisodeSelectionListener;
import app.player.listeners.PlayerEpisodesButtonListener;
import app.player.listeners.PlayerEventListener;
import app.player.listeners.ResizeModeClickListener;
import base.ActivityWrapper;
import config.AppConfig;
import database.FavoritesDatabase;
import item.Episode;
import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;
import okhttp3.OkHttpClient;
import utils.NetworkUtils;

/**
 * Full-screen episode player: plays AppConfig.episodeList at AppConfig.selectedIndex from the
 * signed-in panel, resumes from "epi_seek", lists the episodes and goes on to the next one.
 */
public class PlayerEpisodesActivity extends ActivityWrapper {

    /**
     * Static: it is created in onCreate and released and set to null in onDestroy; saveSeek and
     * the lifecycle callbacks check it for null.
     */
    public static ExoPlayer sharedPlayer;
    /**
     * Rebuilt on every playUrl for the player's audio session; it stays null when the device
     * cannot create the effect.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /** Controller shown, controller fully shown, and TV (focus play/pause when the controller shows). */
    public static boolean isVisible, savedState, focusRequested;
    public CustomPlayerView playerView;
    public ProgressBar progressBar;
    public View episodesView, resizeButton;
    public FavoritesDatabase database;
    public LiveChannelDialog sharedPref, channelDialog;
    public PlayerEventListener playerEventListener;
    public int retryCount = 1;
    /**
     * Three resize listeners with kinds 0, 1 and 2; only fitListener is attached to resizeButton
     * here.
     */
    public final ResizeModeClickListener fitListener = new ResizeModeClickListener(this, 0);
    public final ResizeModeClickListener fullscreenListener = new ResizeModeClickListener(this, 1);
    public final ResizeModeClickListener zoomListener = new ResizeModeClickListener(this, 2);

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_episodes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // True only on a TV box as reported by NetworkUtils.isTvBox.
        focusRequested = NetworkUtils.isTvBox(this);
        database = new FavoritesDatabase(this);
        sharedPref = new LiveChannelDialog(this);
        // A single listener instance serves both as the episode dialog's callback (kind 11) and as
        // the player view's controller-visibility listener.
        EpisodeSelectionListener selectionListener = new EpisodeSelectionListener(this);
        channelDialog = new LiveChannelDialog(this, selectionListener, 11);

        progressBar = findViewById(R.id.pb_episodes);
        episodesView = findViewById(R.id.iv_episodes_list);
        playerView = findViewById(R.id.player_view_episodes);
        // DefaultDataSource.Factory sends http(s) URIs to the OkHttp-backed source and handles
        // other schemes, such as file or asset, itself.
        sharedPlayer = new ExoPlayer.Builder(this, new DefaultMediaSourceFactory(
                new DefaultDataSource.Factory(this, new OkHttpDataSource.Factory(new OkHttpClient())))).build();
        playerView.setPlayer(sharedPlayer);
        playerView.setControllerVisibilityListener(selectionListener);
        // Kind 1 PlayerEventListener; onDestroy removes it before the player is released.
        playerEventListener = new PlayerEventListener(this, 1);
        sharedPlayer.addListener(playerEventListener);

        resizeButton = findViewById(R.id.iv_episode_resize);
        resizeButton.setOnClickListener(fitListener);
        episodesView.setOnClickListener(new PlayerEpisodesButtonListener(this, 0));
        findViewById(R.id.iv_episode_capture).setOnClickListener(new PlayerEpisodesButtonListener(this, 1));
        findViewById(R.id.iv_episode_next).setOnClickListener(new PlayerEpisodesButtonListener(this, 2));
        findViewById(R.id.iv_episode_close).setOnClickListener(new PlayerEpisodesButtonListener(this, 3));

        // Runs after sharedPlayer exists, because playUrl uses it immediately; it starts at the
        // offset stored for the current episode's id and title.
        playUrl(database.getSeek("epi_seek", current().id, current().title));
    }

    public Episode current() {
        // Throws if AppConfig.selectedIndex is outside episodeList or if the entry there is not an
        // Episode.
        return (Episode) AppConfig.episodeList.get(AppConfig.selectedIndex);
    }

    /** Plays the episode at AppConfig.selectedIndex from position (ms). */
    public void playUrl(long position) {
        Episode episode = current();
        ((TextView) findViewById(R.id.tv_episode_title)).setText(episode.title);
        // With server S, user U, password P, episode id 42 and extension mkv, the URL is S +
        // "series/U/P/42.mkv"; the slash between S and "series" must come from S itself.
        String url = sharedPref.getServerUrl() + "series/" + sharedPref.getUserName() + "/" + sharedPref.getPassword()
                + "/" + episode.id + "." + episode.extension;
        // Replaces whatever was playing and starts at position milliseconds.
        sharedPlayer.setMediaItem(MediaItem.fromUri(url), position);
        sharedPlayer.prepare();
        sharedPlayer.setPlayWhenReady(true);
        // The previous enhancer is released before a new one is made, so only one is attached to
        // the session at any time.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        try {
            // The LoudnessEnhancer constructor throws a RuntimeException when the effect is
            // unavailable; playback continues without it.
            loudnessEnhancer = new LoudnessEnhancer(sharedPlayer.getAudioSessionId());
        } catch (RuntimeException e) {
            loudnessEnhancer = null;
            e.printStackTrace();
        }
    }

    /** The next-episode control (and autoplay): plays the following episode, if there is one. */
    public void handleControlClick() {
        // Example with 5 episodes: index 3 gives 4 < 5, so it moves to 4; index 4 gives 5 < 5,
        // which is false, so nothing happens at the last episode.
        if (AppConfig.selectedIndex + 1 < AppConfig.episodeList.size()) {
            // Must run before the increment, because saveSeek keys by current(); afterwards, the
            // old position would be stored under the next episode's id.
            saveSeek();
            AppConfig.selectedIndex++;
            playUrl(database.getSeek("epi_seek", current().id, current().title));
        }
    }

    public void saveSeek() {
        // Only a READY player's position is stored, so positions taken while buffering, idle or
        // ended leave the earlier stored value in place.
        if (sharedPlayer != null && sharedPlayer.getPlaybackState() == ExoPlayer.STATE_READY) {
            database.saveSeek("epi_seek", current().id, sharedPlayer.getCurrentPosition());
        }
    }

    public static void setLoadingVisible(PlayerEpisodesActivity activity, boolean visible) {
        activity.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The offset is saved before playback is paused.
        saveSeek();
        if (sharedPlayer != null) {
            sharedPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharedPlayer != null) {
            sharedPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sharedPlayer != null) {
            // The listener is removed before release, and both statics are then set to null so
            // that later null checks skip the player.
            sharedPlayer.removeListener(playerEventListener);
            sharedPlayer.release();
            if (loudnessEnhancer != null) loudnessEnhancer.release();
            loudnessEnhancer = null;
            sharedPlayer = null;
        }
    }
}

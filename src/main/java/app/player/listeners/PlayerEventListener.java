/*
 * Reacts to player events for six kinds of player screen, and the int passed with the host picks
 * the screen: 0 download, 1 episodes, 2 live, 3 local, 4 movie, and any other value single URL. A
 * buffering state shows that screen's loading indicator, and a ready state hides it and resets the
 * retry counter where the screen has one. When playback ends, the episode and movie screens store
 * a seek entry, and the episode screen can queue the next step when autoplay is on. On an error,
 * the download and local screens stop at once; the others replay until their counter reaches 5,
 * then stop and report the error code name. Keep-screen-on follows the playing flag, and every
 * other callback is empty.
 */
package app.player.listeners;

import android.content.SharedPreferences;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.net.UnknownHostException;
import java.util.List;

import config.AppConfig;
import database.FavoritesDatabase;
import item.Episode;
import task.ActivityTask;
import lantevik.welmetro.activity.player.PlayerDownloadActivity;
import lantevik.welmetro.activity.player.PlayerEpisodesActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.player.PlayerLocalActivity;
import lantevik.welmetro.activity.player.PlayerMovieActivity;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;

public final class PlayerEventListener implements Player.Listener {
    /*
     * Listener for player events
     * */

    public final int kind;
    /**
     * The host must be an instance of the activity class that matches kind, because each callback
     * casts it unchecked; a mismatch throws ClassCastException on the first event.
     */
    public final base.ActivityWrapper host;

    public PlayerEventListener(base.ActivityWrapper activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The playbackState values are the Player state constants: 2 is STATE_BUFFERING, 3 is
        // STATE_READY and 4 is STATE_ENDED. The idle state (1) is ignored for every kind.
        switch (kind) {
            case 0:
                PlayerDownloadActivity activity6 = (PlayerDownloadActivity) this.host;
                // The download screen has no retry counter, so only the loading indicator changes
                // here.
                if (playbackState == 3) {
                    PlayerDownloadActivity.setProgressVisibility(activity6, false);
                } else if (playbackState == 2) {
                    PlayerDownloadActivity.setProgressVisibility(activity6, true);
                }
                return;
            case 1:
                PlayerEpisodesActivity activity3 = (PlayerEpisodesActivity) this.host;
                if (playbackState == 3) {
                    PlayerEpisodesActivity.setLoadingVisible(activity3, false);
                    // Setting the counter back to 1 once playback is ready gives the next run of
                    // errors the full retry budget again.
                    activity3.retryCount = 1;
                } else if (playbackState == 2) {
                    PlayerEpisodesActivity.setLoadingVisible(activity3, true);
                } else if (playbackState == 4) {
                    LoudnessEnhancer loudnessEnhancer = PlayerEpisodesActivity.loudnessEnhancer;
                    try {
                        // The current episode is read through selectedIndex. Any exception, such
                        // as an index out of range, is printed and ignored, so the autoplay check
                        // below still runs.
                        Episode episode = (Episode) AppConfig.episodeList.get(AppConfig.selectedIndex);
                        activity3.database.saveSeek("epi_seek", episode.id, episode.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // play the next episode when autoplay is enabled
                    if (((SharedPreferences) activity3.sharedPref.preferences).getBoolean("is_autoplay_epg", false)) {
                        // The follow-up task is not run inline but posted through a Handler with a
                        // 30 ms delay, so it runs after this callback has returned.
                        new Handler().postDelayed(new ActivityTask(4, activity3), 30L);
                    }
                }
                return;
            case 2:
                PlayerLiveActivity activity4 = (PlayerLiveActivity) this.host;
                if (playbackState == 3) {
                    // On the live screen, the ready state also swaps the play button's image and
                    // resets the retry counter.
                    activity4.playButton.setImageResource(2131231161);
                    activity4.setProgressVisible(false);
                    activity4.retryCount = 1;
                } else if (playbackState == 2) {
                    // The live screen's ended state needs no handling here, so only buffering and
                    // ready are checked.
                    LoudnessEnhancer loudnessEnhancer = PlayerLiveActivity.loudnessEnhancer;
                    activity4.setProgressVisible(true);
                }
                return;
            case 3:
                PlayerLocalActivity activity5 = (PlayerLocalActivity) this.host;
                // The local screen only toggles its loading indicator, so it has no retry counter
                // to reset.
                if (playbackState == 3) {
                    PlayerLocalActivity.setLoadingVisible(activity5, false);
                } else if (playbackState == 2) {
                    PlayerLocalActivity.setLoadingVisible(activity5, true);
                }
                return;
            case 4:
                PlayerMovieActivity activity2 = (PlayerMovieActivity) this.host;
                if (playbackState == 3) {
                    PlayerMovieActivity.setLoadingVisible(activity2, false);
                    activity2.retryCount = 1;
                } else if (playbackState == 2) {
                    PlayerMovieActivity.setLoadingVisible(activity2, true);
                } else if (playbackState == 4) {
                    LoudnessEnhancer loudnessEnhancer = PlayerMovieActivity.loudnessEnhancer;
                    try {
                        activity2.database.saveSeek("movie_seek", activity2.movieId, activity2.seekTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Any kind other than 0 to 4 is treated as the single-URL screen.
                PlayerSingleURLActivity activity7 = (PlayerSingleURLActivity) this.host;
                if (playbackState == 3) {
                    PlayerSingleURLActivity.setProgressVisibility(activity7, false);
                    activity7.retryCount = 1;
                } else if (playbackState == 2) {
                    PlayerSingleURLActivity.setProgressVisibility(activity7, true);
                }
                return;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (kind) {
            case 0:
                PlayerDownloadActivity activity8 = (PlayerDownloadActivity) this.host;
                // Each branch returns early while its activity is finishing, so a closing screen
                // is not restarted and shows no message.
                if (activity8.isFinishing()) {
                    return;
                }
                // The download screen does not retry: the first error stops its static player and
                // reports the error code name.
                PlayerDownloadActivity.player.stop();
                PlayerDownloadActivity.setProgressVisibility(activity8, false);
                String errorMessage5 = "Failed : ".concat(error.getErrorCodeName());
                Toast.makeText(activity8, errorMessage5, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                PlayerEpisodesActivity activity3 = (PlayerEpisodesActivity) this.host;
                if (activity3.isFinishing()) {
                    return;
                }
                // The counter starts at 1 and rises before each retry, so the messages read 2/5,
                // 3/5, 4/5 and 5/5. The fifth error after a reset finds the counter at 5 and takes
                // the failure branch instead.
                if (activity3.retryCount < 5) {
                    ++activity3.retryCount;
                    Toast.makeText(activity3, "Playback error - " + activity3.retryCount + "/5 " + error.getMessage(), 0).show();
                    FavoritesDatabase favoritesDatabase = activity3.database;
                    // A retry replays the current episode through playUrl with its stored
                    // "epi_seek" value, just as a manual selection does in
                    // EpisodeSelectionListener.
                    activity3.playUrl(favoritesDatabase.getSeek("epi_seek", ((Episode) AppConfig.episodeList.get(AppConfig.selectedIndex)).id, ((Episode) AppConfig.episodeList.get(AppConfig.selectedIndex)).title));
                } else {
                    // After giving up, the counter is reset to 1 before the player is stopped, so
                    // a later manual attempt gets four fresh retries.
                    activity3.retryCount = 1;
                    PlayerEpisodesActivity.sharedPlayer.stop();
                    PlayerEpisodesActivity.setLoadingVisible(activity3, false);
                    String errorMessage2 = "Failed : ".concat(error.getErrorCodeName());
                    Toast.makeText(activity3, errorMessage2, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                PlayerLiveActivity activity10 = (PlayerLiveActivity) this.host;
                if (activity10.isFinishing()) {
                    return;
                }
                // The live screen follows the same counting as the episode screen, but its retry
                // calls playChannel.
                if (activity10.retryCount < 5) {
                    ++activity10.retryCount;
                    Toast.makeText(activity10, "Playback error - " + activity10.retryCount + "/5 " + error.getMessage(), 0).show();
                    try {
                        // playChannel declares UnknownHostException. It is rethrown unchecked,
                        // so it leaves this listener instead of counting as another retry.
                        activity10.playChannel();
                    } catch (UnknownHostException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // When the live screen gives up, it shows the info button (0 is VISIBLE) and
                    // hides the play button (8 is GONE) after changing its image.
                    activity10.retryCount = 1;
                    PlayerLiveActivity.player.stop();
                    activity10.infoButton.setVisibility(0);
                    activity10.playButton.setImageResource(2131231167);
                    activity10.playButton.setVisibility(8);
                    activity10.setProgressVisible(false);
                    String errorMessage3 = "Failed : ".concat(error.getErrorCodeName());
                    Toast.makeText(activity10, errorMessage3, Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                PlayerLocalActivity activity7 = (PlayerLocalActivity) this.host;
                if (activity7.isFinishing()) {
                    return;
                }
                // Like the download screen, the local screen stops on the first error without a
                // retry.
                PlayerLocalActivity.player.stop();
                PlayerLocalActivity.setLoadingVisible(activity7, false);
                String errorMessage4 = "Failed : ".concat(error.getErrorCodeName());
                Toast.makeText(activity7, errorMessage4, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                PlayerMovieActivity activity2 = (PlayerMovieActivity) this.host;
                if (activity2.isFinishing()) {
                    return;
                }
                if (activity2.retryCount < 5) {
                    ++activity2.retryCount;

                    // When error is null, this fallback text is used for the retry message and the
                    // log line.
                    String errorMessage = (error != null) ? error.getMessage() : "Erro desconhecido";
                    Toast.makeText(activity2, "Playback error - " + activity2.retryCount + "/5 " + errorMessage, 0).show();

                    // A retry replays the movie through playUrl with the seek value looked up
                    // under "movie_seek" for movieId and seekTime.
                    activity2.playUrl(activity2.database.getSeek("movie_seek", activity2.movieId, activity2.seekTime));
                    Log.i("PLAYER", "onPlayerError: " + errorMessage);
                } else {
                    activity2.retryCount = 1;
                    PlayerMovieActivity.player.stop();
                    PlayerMovieActivity.setLoadingVisible(activity2, false);
                    String errorMessage = "Failed : ".concat(error.getErrorCodeName());
                    Toast.makeText(activity2, errorMessage, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                PlayerSingleURLActivity activity9 = (PlayerSingleURLActivity) this.host;
                if (activity9.isFinishing()) {
                    return;
                }
                if (activity9.retryCount < 5) {
                    ++activity9.retryCount;
                    Toast.makeText(activity9, "Playback error - " + activity9.retryCount + "/5 " + error.getMessage(), 0).show();
                    // The single-URL screen retries by calling preparePlayer again, with no seek
                    // value passed.
                    activity9.preparePlayer();
                } else {
                    activity9.retryCount = 1;
                    PlayerSingleURLActivity.player.stop();
                    PlayerSingleURLActivity.setProgressVisibility(activity9, false);
                    String errorMessage6 = "Failed : ".concat(error.getErrorCodeName());
                    Toast.makeText(activity9, errorMessage6, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean playWhenReady) {
        switch (kind) {
            case 0:
                PlayerDownloadActivity activity5 = (PlayerDownloadActivity) this.host;
                activity5.playerView.setKeepScreenOn(playWhenReady);
                return;
            case 1:
                PlayerEpisodesActivity activity2 = (PlayerEpisodesActivity) this.host;
                activity2.playerView.setKeepScreenOn(playWhenReady);
                return;
            case 2:
                PlayerLiveActivity activity3 = (PlayerLiveActivity) this.host;
                activity3.playerView.setKeepScreenOn(playWhenReady);
                return;
            case 3:
                PlayerLocalActivity activity4 = (PlayerLocalActivity) this.host;
                activity4.playerView.setKeepScreenOn(playWhenReady);
                return;
            case 4:
                PlayerMovieActivity activity = (PlayerMovieActivity) this.host;
                activity.playerView.setKeepScreenOn(playWhenReady);
                return;
            default:
                PlayerSingleURLActivity activity6 = (PlayerSingleURLActivity) this.host;
                activity6.playerView.setKeepScreenOn(playWhenReady);
                return;
        }
    }

    /**
     * This and every callback after it have empty bodies, so those events change nothing for any
     * kind.
     */
    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onCues(List<Cue> cues) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }
}

package app.player.listeners;

import android.content.SharedPreferences;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import j0.I_2;
import j0.L;
import j0.N_2;
import j0.T_2;
import j0.V_2;
import j0.W_2;
import j0.X_2;
import j0.Y_2;
import j0.i0_2;
import j0.p0_2;
import j0.r0_2;
import j0.u0_2;

import java.net.UnknownHostException;
import java.util.List;

import config.AppConfig;
import database.FavoritesDatabase;
import item.Episode;
import l0.c_2;
import s0.l_2;
import task.ActivityTask;
import lantevik.welmetro.activity.player.PlayerDownloadActivity;
import lantevik.welmetro.activity.player.PlayerEpisodesActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.player.PlayerLocalActivity;
import lantevik.welmetro.activity.player.PlayerMovieActivity;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;

/**
 * One listener serves six player screens, and kind selects which: 0 download, 1 episodes, 2 live,
 * 3 local, 4 movie, and any other value single URL. host must be an instance of the matching
 * activity or every cast below throws ClassCastException.
 */
public final class PlayerEventListener implements X_2 {
    /*
     * Listener for player events
     * */

    public final int kind;
    public final base.ActivityWrapper host;

    public PlayerEventListener(base.ActivityWrapper activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    /**
     * Playback state callback. On every screen state 2 shows the loading indicator and state 3
     * hides it.
     */
    @Override
    public final void y(int playbackState) {
        switch (kind) {
            case 0:
                PlayerDownloadActivity activity6 = (PlayerDownloadActivity) this.host;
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
                    // Resetting to 1 after state 3 gives the next run of errors the full set of
                    // retries again.
                    activity3.retryCount = 1;
                } else if (playbackState == 2) {
                    PlayerEpisodesActivity.setLoadingVisible(activity3, true);
                } else if (playbackState == 4) {
                    LoudnessEnhancer loudnessEnhancer = PlayerEpisodesActivity.loudnessEnhancer;
                    try {
                        // Reads the shared episodeList at selectedIndex. An out-of-range index
                        // throws here and is caught, so only the save is skipped and autoplay
                        // below still runs.
                        Episode episode = (Episode) AppConfig.episodeList.get(AppConfig.selectedIndex);
                        activity3.database.saveSeek("epi_seek", episode.id, episode.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // play the next episode when autoplay is enabled
                    if (((SharedPreferences) activity3.sharedPref.preferences).getBoolean("is_autoplay_epg", false)) {
                        // Autoplay is off unless "is_autoplay_epg" is set. The next step is posted
                        // with a 30 ms delay rather than run inside this callback.
                        new Handler().postDelayed(new ActivityTask(4, activity3), 30L);
                    }
                }
                return;
            case 2:
                PlayerLiveActivity activity4 = (PlayerLiveActivity) this.host;
                if (playbackState == 3) {
                    activity4.playButton.setImageResource(2131231161);
                    activity4.setProgressVisible(false);
                    activity4.retryCount = 1;
                } else if (playbackState == 2) {
                    LoudnessEnhancer loudnessEnhancer = PlayerLiveActivity.loudnessEnhancer;
                    activity4.setProgressVisible(true);
                }
                return;
            case 3:
                PlayerLocalActivity activity5 = (PlayerLocalActivity) this.host;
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
                        // Stores the movie position under "movie_seek" for movieId. A failure is
                        // only printed and never reaches the player.
                        activity2.database.saveSeek("movie_seek", activity2.movieId, activity2.seekTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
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

    /**
     * Error callback. Download (0) and local (3) give up at once; the other screens retry. A
     * finishing activity returns early, so a closing screen gets no toast and no restart.
     */
    @Override
    public final void F(l_2 error) {
        switch (kind) {
            case 0:
                PlayerDownloadActivity activity8 = (PlayerDownloadActivity) this.host;
                if (activity8.isFinishing()) {
                    return;
                }
                PlayerDownloadActivity.player.stop();
                PlayerDownloadActivity.setProgressVisibility(activity8, false);
                String errorMessage5 = "Failed : ".concat(error.a());
                com.bumptech.glide.e_2.q(activity8, errorMessage5, 0);
                return;
            case 1:
                PlayerEpisodesActivity activity3 = (PlayerEpisodesActivity) this.host;
                if (activity3.isFinishing()) {
                    return;
                }
                // Worked example: retryCount is 1 after state 3. Errors raise it to 2, 3, 4 and 5,
                // each with a retry and a toast from "2/5" to "5/5". The next error fails 5 < 5,
                // so playback stops and the count goes back to 1.
                if (activity3.retryCount < 5) {
                    ++activity3.retryCount;
                    Toast.makeText(activity3, "Playback error - " + activity3.retryCount + "/5 " + error.getMessage(), 0).show();
                    FavoritesDatabase favoritesDatabase = activity3.database;
                    // Retries from the position saved under "epi_seek" for the current episode,
                    // not from the start.
                    activity3.playUrl(favoritesDatabase.getSeek("epi_seek", ((Episode) AppConfig.episodeList.get(AppConfig.selectedIndex)).id, ((Episode) AppConfig.episodeList.get(AppConfig.selectedIndex)).title));
                } else {
                    activity3.retryCount = 1;
                    PlayerEpisodesActivity.sharedPlayer.S0();
                    PlayerEpisodesActivity.setLoadingVisible(activity3, false);
                    String errorMessage2 = "Failed : ".concat(error.a());
                    com.bumptech.glide.e_2.q(activity3, errorMessage2, 0);
                }
                return;
            case 2:
                PlayerLiveActivity activity10 = (PlayerLiveActivity) this.host;
                if (activity10.isFinishing()) {
                    return;
                }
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
                    activity10.retryCount = 1;
                    PlayerLiveActivity.player.S0();
                    // In setVisibility, 0 is VISIBLE and 8 is GONE.
                    activity10.infoButton.setVisibility(0);
                    activity10.playButton.setImageResource(2131231167);
                    activity10.playButton.setVisibility(8);
                    activity10.setProgressVisible(false);
                    String errorMessage3 = "Failed : ".concat(error.a());
                    com.bumptech.glide.e_2.q(activity10, errorMessage3, 0);
                }
                return;
            case 3:
                PlayerLocalActivity activity7 = (PlayerLocalActivity) this.host;
                if (activity7.isFinishing()) {
                    return;
                }
                PlayerLocalActivity.player.stop();
                PlayerLocalActivity.setLoadingVisible(activity7, false);
                String errorMessage4 = "Failed : ".concat(error.a());
                com.bumptech.glide.e_2.q(activity7, errorMessage4, 0);
                return;
            case 4:
                PlayerMovieActivity activity2 = (PlayerMovieActivity) this.host;
                if (activity2.isFinishing()) {
                    return;
                }
                if (activity2.retryCount < 5) {
                    ++activity2.retryCount;

                    // When error is null the toast falls back to a fixed text. The same message is
                    // also logged under the tag "PLAYER".
                    String errorMessage = (error != null) ? error.getMessage() : "Erro desconhecido";
                    Toast.makeText(activity2, "Playback error - " + activity2.retryCount + "/5 " + errorMessage, 0).show();

                    // Retries from the position saved under "movie_seek".
                    activity2.playUrl(activity2.database.getSeek("movie_seek", activity2.movieId, activity2.seekTime));
                    Log.i("PLAYER", "onPlayerError: " + errorMessage);
                } else {
                    activity2.retryCount = 1;
                    PlayerMovieActivity.player.S0();
                    PlayerMovieActivity.setLoadingVisible(activity2, false);
                    String errorMessage = "Failed : ".concat(error.a());
                    com.bumptech.glide.e_2.q(activity2, errorMessage, 0);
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
                    activity9.preparePlayer();
                } else {
                    activity9.retryCount = 1;
                    PlayerSingleURLActivity.player.S0();
                    PlayerSingleURLActivity.setProgressVisibility(activity9, false);
                    String errorMessage6 = "Failed : ".concat(error.a());
                    com.bumptech.glide.e_2.q(activity9, errorMessage6, 0);
                }
                return;
        }
    }

    /**
     * Keeps the screen on only while playWhenReady is true. Every kind handles this the same way.
     */
    @Override
    public final void P(boolean playWhenReady) {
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
     * The callbacks from here on are not used by any screen and do nothing.
     */
    @Override
    public final void C(boolean isPlaying) {
    }

    @Override
    public final void D(int i, int i2) {
    }

    @Override
    public final void G(u0_2 tracksInfo) {
    }

    @Override
    public final void H(I_2 i_, int i) {
    }

    @Override
    public final void J(i0_2 i0_, int i) {
    }

    @Override
    public final void L(r0_2 r0_) {
    }

    @Override
    public final void M(c_2 audioAttributes) {
    }

    @Override
    public final void O(N_2 n_) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(boolean z) {
    }

    @Override
    public final void d(int i) {
    }

    @Override
    public final void e(int i) {
    }

    @Override
    public final void f(L l) {
    }

    @Override
    public final void g(L l) {
    }

    @Override
    public final void h(W_2 w_) {
    }

    @Override
    public final void i(l_2 l_) {
    }

    @Override
    public final void k(p0_2 timeline) {
    }

    @Override
    public final void l(boolean z) {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n(boolean z) {
    }

    @Override
    public final void o(T_2 parameters) {
    }

    @Override
    public final void q(List cues) {
    }

    @Override
    public final void t(int i, boolean z) {
    }

    @Override
    public final void u(int i, boolean z) {
    }

    @Override
    public final void v(float f) {
    }

    @Override
    public final void w(int i, Y_2 y_, Y_2 y_1) {
    }

    @Override
    public final void x(V_2 v_) {
    }

    @Override
    public final void z(j0.e_2 e_) {
    }
}

// Thin stand-in for media3's ExoPlayer under the names the decompiled players use: a ForwardingPlayer over a real
// ExoPlayer, with the ExoPlayer-only calls and the obfuscated member names the player listeners call.
package s0;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import I0.U_2;
import j0.e_2;
import playback.PlayerHandle;
import playercore.PlayerBuilder;

public class e0_2 extends ForwardingPlayer implements PlayerHandle {

    public final ExoPlayer exoPlayer;

    public e0_2(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
    }

    public e0_2(PlayerBuilder builder) {
        this(builder.create());
    }

    public void setAudioAttributes(e_2 audioAttributes, boolean handleAudioFocus) {
        exoPlayer.setAudioAttributes(audioAttributes.attributes, handleAudioFocus);
    }

    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
    }

    public void setMediaSource(U_2 source) {
        exoPlayer.setMediaSource(source.mediaSource);
    }

    public int getAudioSessionId() {
        return exoPlayer.getAudioSessionId();
    }

    /** Reads the playback state after a play/pause change; callers ignore the result. */
    public int refresh() {
        return getPlaybackState();
    }

    /** Playing; read after release to skip a stop that is no longer needed. */
    public boolean isActive() {
        return isPlaying();
    }

    public boolean z() {
        return getPlayWhenReady();
    }

    public void o(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** The video format playing, null when there is no video. */
    public Format H0() {
        return exoPlayer.getVideoFormat();
    }

    /** After a resize: the video is scaled to fit the surface the view lays out. */
    public void Q0() {
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    public void S0() {
        stop();
    }

    // The minified names PlayerDownloadActivity calls.

    public void N0(e_2 audioAttributes, boolean handleAudioFocus) {
        setAudioAttributes(audioAttributes, handleAudioFocus);
    }

    public void O0(boolean handleAudioBecomingNoisy) {
        setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
    }

    public void P0(U_2 source) {
        setMediaSource(source);
    }

    public int F0() {
        return getAudioSessionId();
    }

    public void c() {
        prepare();
    }

    public void L(Player.Listener listener) {
        addListener(listener);
    }

    public void x(Player.Listener listener) {
        removeListener(listener);
    }

    public void r0() {
        release();
    }

    public boolean J0() {
        return isActive();
    }

    public void L0() {
        stop();
    }

    public long o0() {
        return getCurrentPosition();
    }

    public long X() {
        return getDuration();
    }

    /** Seek in the current item; command is Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM (5). */
    public void x0(int command, long positionMs) {
        seekTo(positionMs);
    }

    public int f() {
        return refresh();
    }

    public boolean F() {
        return isPlaying();
    }
}

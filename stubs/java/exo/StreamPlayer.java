// Thin stand-in for media3's ExoPlayer under the name PlayerLiveActivity uses (see s0.e0_2), with its member names.
package exo;

import s0.e0_2;

public class StreamPlayer extends e0_2 {

    public StreamPlayer(PlayerBuilder builder) {
        super(builder);
    }

    public void setHandleNoisy(boolean handleAudioBecomingNoisy) {
        setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
    }

    public int updateState() {
        return refresh();
    }

    public boolean isRunning() {
        return isActive();
    }
}

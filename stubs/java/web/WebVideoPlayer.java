// Stand-in for android-youtube-player's internal YouTubePlayerImpl call "invoke(webView, function, args)", which
// runs an IFrame API function in the player's page: here it hands the function on to the library's public
// YouTubePlayer (target).
package web;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class WebVideoPlayer {

    public final Object target;

    public WebVideoPlayer(YouTubePlayer player) {
        this.target = player;
    }

    public void invoke(Object target, String function, Object[] args) {
        YouTubePlayer player = (YouTubePlayer) target;
        // Args are ignored and other functions throw, unlike YouTubePlayerImpl, which runs any
        // function.
        switch (function) {
            case "playVideo":
                player.play();
                return;
            case "pauseVideo":
                player.pause();
                return;
            default:
                throw new IllegalArgumentException(function);
        }
    }
}

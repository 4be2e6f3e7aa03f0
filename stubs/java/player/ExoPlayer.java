// Stand-in for media3's ExoPlayer under the name the decompiled single-URL player uses (see s0.e0_2): a
// ForwardingPlayer over a real androidx.media3 ExoPlayer. The new movie and episode players build it for a Context.
package player;

import android.content.Context;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import okhttp3.OkHttpClient;
import s0.e0_2;

public class ExoPlayer extends e0_2 {

    public boolean released;

    public ExoPlayer(androidx.media3.exoplayer.ExoPlayer exoPlayer) {
        super(exoPlayer);
    }

    /** A player whose items load over OkHttp (http URLs) or from local files and content URIs. */
    public ExoPlayer(Context context) {
        this(new androidx.media3.exoplayer.ExoPlayer.Builder(context, new DefaultMediaSourceFactory(
                new DefaultDataSource.Factory(context, new OkHttpDataSource.Factory(new OkHttpClient())))).build());
    }

    public ExoPlayer(PlayerBuilder builder) {
        this(builder.create());
    }

    public void setMediaSource(MediaSource mediaSource) {
        exoPlayer.setMediaSource(mediaSource);
    }

    /** True while the player holds a prepared or preparing item and is not released. */
    public boolean isPrepared() {
        return !released && getPlaybackState() != STATE_IDLE;
    }

    @Override
    public void release() {
        if (!released) {
            released = true;
            super.release();
        }
    }
}

// Thin stand-in for media3's MediaSession (package-private constructor) under its obfuscated name, built through the
// real MediaSession.Builder from the values the decompiled players pass.
package z1;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaSession;

import java.util.List;

import cache.DataSourceFactory;
import collect.PlaybackMode;
import session.SessionBuilder;

public class t_2 {

    public final MediaSession session;

    public t_2(Context context, Player player, PlaybackMode customLayout, SessionBuilder callback, Bundle tokenExtras,
               Bundle sessionExtras, DataSourceFactory bitmapLoader) {
        this.session = new MediaSession.Builder(context, player)
                .setCustomLayout(customLayout.buttons)
                .setCallback(callback)
                .setExtras(tokenExtras)
                .setSessionExtras(sessionExtras)
                .setBitmapLoader(bitmapLoader)
                .build();
    }

    /** The same from the builder's own parts, as the download player passes them. */
    public t_2(Context context, Player player, List<CommandButton> customLayout, MediaSession.Callback callback,
               Bundle tokenExtras, Bundle sessionExtras, BitmapLoader bitmapLoader) {
        this.session = new MediaSession.Builder(context, player)
                .setCustomLayout(customLayout)
                .setCallback(callback)
                .setExtras(tokenExtras)
                .setSessionExtras(sessionExtras)
                .setBitmapLoader(bitmapLoader)
                .build();
    }

    public void release() {
        session.release();
    }

    /** release, as the download player calls it. */
    public void a() {
        release();
    }
}

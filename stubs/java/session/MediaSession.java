// media3's MediaSession (see z1.t_2) under the name the decompiled single-URL player uses.
package session;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.CommandButton;

import java.util.List;

import z1.t_2;

public class MediaSession extends t_2 {

    public MediaSession(Context context, Player player, List<CommandButton> customLayout,
                        androidx.media3.session.MediaSession.Callback callback, Bundle tokenExtras,
                        Bundle sessionExtras, BitmapLoader bitmapLoader) {
        super(context, player, customLayout, callback, tokenExtras, sessionExtras, bitmapLoader);
    }
}

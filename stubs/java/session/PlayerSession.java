// media3's MediaSession (see z1.t_2) under the name PlayerLiveActivity uses.
package session;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;

import collect.PlaybackMode;
import loader.DataSourceFactory;
import z1.t_2;

public class PlayerSession extends t_2 {

    public PlayerSession(Context context, Player player, PlaybackMode customLayout, SessionBuilder callback,
                         Bundle tokenExtras, Bundle sessionExtras, DataSourceFactory bitmapLoader) {
        super(context, player, customLayout, callback, tokenExtras, sessionExtras, bitmapLoader);
    }
}

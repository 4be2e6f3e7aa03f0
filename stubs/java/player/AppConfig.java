// media3's DefaultRenderersFactory (see playercore.AppConfig, s0.k_2) under the name PlayerSingleURLActivity uses;
// NetworkUtils.getAppConfig gives one, which the local player takes as its playercore.AppConfig.
package player;

import android.content.Context;

public class AppConfig extends s0.k_2 {

    public AppConfig(Context context) {
        super(context);
    }
}

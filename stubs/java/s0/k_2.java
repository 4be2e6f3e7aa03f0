// media3's DefaultRenderersFactory (see playercore.AppConfig) under the minified name the decompiled download player
// uses; NetworkUtils.createRenderersFactory gives one.
package s0;

import android.content.Context;

public class k_2 extends playercore.AppConfig {

    public k_2(Context context) {
        super(context);
    }
}

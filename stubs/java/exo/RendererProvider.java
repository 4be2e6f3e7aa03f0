// Thin stand-in for media3's DefaultRenderersFactory under the name PlayerLiveActivity uses.
package exo;

import android.content.Context;

import playercore.AppConfig;

public class RendererProvider extends AppConfig {

    public RendererProvider(Context context) {
        super(context);
    }
}

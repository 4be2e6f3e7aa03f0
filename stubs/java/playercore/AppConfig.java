// Thin stand-in for media3's DefaultRenderersFactory under the name PlayerLocalActivity uses.
package playercore;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

public class AppConfig extends DefaultRenderersFactory {

    public AppConfig(Context context) {
        super(context);
    }
}

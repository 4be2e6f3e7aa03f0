// media3's DataSourceBitmapLoader (see loader.OkHttpDataFactory) under the name PlayerLiveActivity uses.
package upstream;

import android.content.Context;

public class OkHttpDataFactory extends loader.OkHttpDataFactory {

    public OkHttpDataFactory(Context context) {
        super(context);
    }
}

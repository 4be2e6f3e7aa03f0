// media3's DataSourceBitmapLoader (see factories.OkHttpDataFactory) under the name PlayerLocalActivity uses.
package loader;

import android.content.Context;

public class OkHttpDataFactory extends factories.OkHttpDataFactory {

    public OkHttpDataFactory(Context context) {
        super(context);
    }
}

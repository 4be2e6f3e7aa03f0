// Thin stand-in for media3's DataSourceBitmapLoader (a final class) under the name PlayerLocalActivity uses.
package loader;

import android.content.Context;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.datasource.DataSourceBitmapLoader;

public class OkHttpDataFactory {

    public final BitmapLoader bitmapLoader;

    public OkHttpDataFactory(Context context) {
        this.bitmapLoader = new DataSourceBitmapLoader(context);
    }
}

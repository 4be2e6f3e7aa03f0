// Thin stand-in for media3's CacheBitmapLoader (a final class) under the name PlayerLocalActivity uses.
package cache;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.CacheBitmapLoader;

import loader.OkHttpDataFactory;

public class DataSourceFactory {

    public final BitmapLoader bitmapLoader;

    public DataSourceFactory(OkHttpDataFactory bitmapLoader) {
        this.bitmapLoader = new CacheBitmapLoader(bitmapLoader.bitmapLoader);
    }
}

// media3's CacheBitmapLoader (see cache.DataSourceFactory) under the name PlayerLiveActivity uses.
package loader;

import upstream.OkHttpDataFactory;

public class DataSourceFactory extends cache.DataSourceFactory {

    public DataSourceFactory(OkHttpDataFactory bitmapLoader) {
        super(bitmapLoader);
    }
}

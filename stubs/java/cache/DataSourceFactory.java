// media3's CacheBitmapLoader (see datasource.DataSourceFactory) under the name PlayerLocalActivity uses.
package cache;

import loader.OkHttpDataFactory;

public class DataSourceFactory extends datasource.DataSourceFactory {

    public DataSourceFactory(OkHttpDataFactory bitmapLoader) {
        super(bitmapLoader);
    }
}

// Stand-in for media3's CacheBitmapLoader (the bitmap loader media3's MediaSession.Builder starts with); hands on
// to a real one.
package datasource;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.CacheBitmapLoader;

public class DataSourceFactory extends ForwardingBitmapLoader {

    public DataSourceFactory(BitmapLoader bitmapLoader) {
        super(new CacheBitmapLoader(bitmapLoader));
    }
}

// Stand-in for media3's CacheBitmapLoader under the minified name the decompiled download player uses.
package m2;

import androidx.media3.common.util.BitmapLoader;

import datasource.DataSourceFactory;

public final class c_2 extends DataSourceFactory {

    public c_2(BitmapLoader bitmapLoader) {
        super(bitmapLoader);
    }
}

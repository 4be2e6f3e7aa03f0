// Stand-in for media3's CacheBitmapLoader (the bitmap loader media3's MediaSession.Builder starts with); hands on
// to a real one.
package datasource;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.CacheBitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

public class DataSourceFactory implements BitmapLoader {

    public final CacheBitmapLoader loader;

    public DataSourceFactory(BitmapLoader bitmapLoader) {
        loader = new CacheBitmapLoader(bitmapLoader);
    }

    @Override
    public boolean supportsMimeType(String mimeType) {
        return loader.supportsMimeType(mimeType);
    }

    @Override
    public ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        return loader.decodeBitmap(data);
    }

    @Override
    public ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        return loader.loadBitmap(uri);
    }
}

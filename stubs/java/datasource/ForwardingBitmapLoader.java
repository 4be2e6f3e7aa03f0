// Stand-in base for the invented names of media3's bitmap loaders (final classes): hands each call on to the real
// loader it holds.
package datasource;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

public class ForwardingBitmapLoader implements BitmapLoader {

    public final BitmapLoader loader;

    public ForwardingBitmapLoader(BitmapLoader loader) {
        this.loader = loader;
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

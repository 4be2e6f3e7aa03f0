// Stand-in for the DRM session manager that media3's DefaultDrmSessionManagerProvider makes for a DRM configuration,
// under the name and method names the decompiled players use.
package media;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import data.CachedDataSink;
import x0.g;

public final class OkHttpUtils {

    public static CachedDataSink createDataSink(CacheKey cacheKey) {
        return new CachedDataSink(manager(cacheKey));
    }

    public static g create(CacheKey cacheKey) {
        return new g(manager(cacheKey));
    }

    private static DrmSessionManager manager(CacheKey cacheKey) {
        MediaItem item = new MediaItem.Builder().setUri(Uri.EMPTY).setDrmConfiguration(cacheKey.configuration).build();
        return new DefaultDrmSessionManagerProvider().get(item);
    }
}

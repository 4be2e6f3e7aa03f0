// media3's MediaItem (see j0.I_2) under the name PlayerLiveActivity and PlayerLocalActivity use; properties is the
// item's local configuration and its cacheKey the DRM configuration.
package media;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import j0.I_2;

public class MediaItemBuilder extends I_2 {

    public final Properties properties;

    public MediaItemBuilder(MediaItem mediaItem) {
        super(mediaItem);
        this.properties = new Properties(mediaItem.localConfiguration);
    }

    public static MediaItemBuilder fromUri(Uri uri) {
        return new MediaItemBuilder(MediaItem.fromUri(uri));
    }

    public static final class Properties {

        public final CacheKey cacheKey;

        Properties(MediaItem.LocalConfiguration localConfiguration) {
            this.cacheKey = localConfiguration.drmConfiguration == null ? null
                    : new CacheKey(localConfiguration.drmConfiguration);
        }
    }
}

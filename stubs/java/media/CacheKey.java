// Thin stand-in for media3's MediaItem.DrmConfiguration under the name the decompiled players use.
package media;

import androidx.media3.common.MediaItem;

public class CacheKey {

    public final MediaItem.DrmConfiguration configuration;

    public CacheKey(MediaItem.DrmConfiguration configuration) {
        this.configuration = configuration;
    }
}

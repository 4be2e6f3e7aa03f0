// Stand-in for media3's MediaItem.DrmConfiguration under the name the decompiled single-URL player uses.
package media;

import androidx.media3.common.MediaItem;

public final class DrmConfiguration {

    public final MediaItem.DrmConfiguration configuration;

    public DrmConfiguration(MediaItem.DrmConfiguration configuration) {
        this.configuration = configuration;
    }
}

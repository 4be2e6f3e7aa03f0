// Stand-in for media3's MediaItem.DrmConfiguration under the minified name the decompiled download player uses.
package j0;

import androidx.media3.common.MediaItem;

public final class z_2 {

    public final MediaItem.DrmConfiguration configuration;

    public z_2(MediaItem.DrmConfiguration configuration) {
        this.configuration = configuration;
    }
}

// Stand-in for media3's DefaultDrmSessionManagerProvider under the minified name the decompiled download player
// uses: o makes the DRM manager for a DRM configuration.
package j0;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import x0.g;

public final class D_2 {

    public static g o(z_2 drmConfiguration) {
        MediaItem item = new MediaItem.Builder().setUri(Uri.EMPTY)
                .setDrmConfiguration(drmConfiguration.configuration).build();
        return new g(new DefaultDrmSessionManagerProvider().get(item));
    }
}

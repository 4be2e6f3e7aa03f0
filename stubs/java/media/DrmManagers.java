// Stand-in for media3's DefaultDrmSessionManagerProvider: makes the DRM manager for a DRM configuration.
package media;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import drm.ConfiguredDrmManager;

public final class DrmManagers {

    public static ConfiguredDrmManager create(DrmConfiguration drmConfiguration) {
        MediaItem item = new MediaItem.Builder().setUri(Uri.EMPTY)
                .setDrmConfiguration(drmConfiguration.configuration).build();
        return new ConfiguredDrmManager(new DefaultDrmSessionManagerProvider().get(item));
    }
}

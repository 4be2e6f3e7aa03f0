// Stand-in for media3's DefaultDrmSessionManager made for an item's DRM configuration.
package drm;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class ConfiguredDrmManager extends DrmManager {

    public ConfiguredDrmManager(DrmSessionManager manager) {
        super(manager);
    }
}

// Stand-in for media3's DrmSessionManager under the name the decompiled single-URL player uses.
package drm;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public class DrmManager {

    /** DrmSessionManager.DRM_UNSUPPORTED: for items without DRM. */
    public static final DrmManager NONE = new DrmManager(DrmSessionManager.DRM_UNSUPPORTED);

    public final DrmSessionManager manager;

    public DrmManager(DrmSessionManager manager) {
        this.manager = manager;
    }
}

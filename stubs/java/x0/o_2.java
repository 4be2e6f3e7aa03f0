// Thin stand-in for media3's DrmSessionManager under its obfuscated name; holds the real manager.
package x0;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public class o_2 {

    /** DRM_UNSUPPORTED, as the download player reads it. */
    public static final o_2 x = new o_2(DrmSessionManager.DRM_UNSUPPORTED);

    public final DrmSessionManager manager;

    public o_2(DrmSessionManager manager) {
        this.manager = manager;
    }
}

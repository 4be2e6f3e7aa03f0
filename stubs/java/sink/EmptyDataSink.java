// media3's DrmSessionManager (see x0.o_2) under the name PlayerLocalActivity uses; EMPTY is DRM_UNSUPPORTED.
package sink;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import x0.o_2;

public class EmptyDataSink extends o_2 {

    public static final EmptyDataSink EMPTY = new EmptyDataSink(DrmSessionManager.DRM_UNSUPPORTED);

    public EmptyDataSink(DrmSessionManager manager) {
        super(manager);
    }
}

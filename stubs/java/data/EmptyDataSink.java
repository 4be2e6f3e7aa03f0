// media3's DrmSessionManager (see x0.o_2) under the name PlayerLiveActivity uses; NONE is DRM_UNSUPPORTED.
package data;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public class EmptyDataSink extends sink.EmptyDataSink {

    public static final EmptyDataSink NONE = new EmptyDataSink(DrmSessionManager.DRM_UNSUPPORTED);

    public EmptyDataSink(DrmSessionManager manager) {
        super(manager);
    }
}

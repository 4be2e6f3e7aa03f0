// media3's DefaultDrmSessionManager (see x0.o_2) under the name PlayerLiveActivity uses.
package data;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public class CachedDataSink extends EmptyDataSink {

    public CachedDataSink(DrmSessionManager manager) {
        super(manager);
    }
}

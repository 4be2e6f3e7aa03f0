// Thin stand-in for media3's DefaultDrmSessionManager under its obfuscated name (see x0.o_2).
package x0;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import sink.EmptyDataSink;

public class g extends EmptyDataSink {

    public g(DrmSessionManager manager) {
        super(manager);
    }
}

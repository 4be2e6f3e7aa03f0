// Stand-in for media3's DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount) under the minified name the
// decompiled download player uses.
package E7;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class c_2 extends DefaultLoadErrorHandlingPolicy {

    public c_2(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}

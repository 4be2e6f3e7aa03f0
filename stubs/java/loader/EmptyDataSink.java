// Stand-in holding media3's Loader.DONT_RETRY under the name TaggedHolder reads.
package loader;

import androidx.media3.exoplayer.upstream.Loader;

public final class EmptyDataSink {

    public static final LoadErrorAction ERROR_ACTION = new LoadErrorAction(Loader.DONT_RETRY);
}

// Stand-in for media3's Loader.LoadErrorAction (a final class there, so it cannot be this name).
package loader;

import androidx.media3.exoplayer.upstream.Loader;

public final class LoadErrorAction {

    /**
     * Drops its argument, whereas media3's LoadErrorAction keeps a type and a retry delay.
     */
    public LoadErrorAction(Loader.LoadErrorAction action) {
    }
}

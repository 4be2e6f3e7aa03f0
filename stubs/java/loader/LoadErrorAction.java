// Stand-in for media3's Loader.LoadErrorAction (a final class there, so it cannot be this name); it holds the real action.
package loader;

import androidx.media3.exoplayer.upstream.Loader;

public final class LoadErrorAction {

    public final Loader.LoadErrorAction action;

    public LoadErrorAction(Loader.LoadErrorAction action) {
        this.action = action;
    }
}

// Stand-in for media3's Loader.Callback (SntpClient's time callback) with the members TaggedHolder overrides.
package loader;

import java.io.IOException;

public interface LoadCallback {

    void onLoadCompleted(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    LoadErrorAction onLoadError(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}

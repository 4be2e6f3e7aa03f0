// Stand-in for Glide's Target lifecycle calls under the decompiled names, as LifecycleDispatcher forwards them.
package targets;

import app.ui.util.LifecycleCallbacks;

public interface LifecycleCallback extends LifecycleCallbacks {
}

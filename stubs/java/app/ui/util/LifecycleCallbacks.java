// Stand-in for Glide's LifecycleListener under the decompiled member names (LifecycleDispatcher is Glide's TargetTracker).
package app.ui.util;

public interface LifecycleCallbacks {

    void dispatchStart();

    void dispatchStop();

    void dispatchDestroy();
}

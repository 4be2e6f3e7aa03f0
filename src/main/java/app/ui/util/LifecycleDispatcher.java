package app.ui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import collect.CollectionUtils;

import targets.LifecycleCallback;

public final class LifecycleDispatcher implements LifecycleCallbacks {

    /**
     * The set is backed by a WeakHashMap, so registering a listener here does not keep it alive.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void dispatchStart() {
        // Dispatch iterates over a snapshot, so callbacks can add or remove listeners without a
        // ConcurrentModificationException.
        Iterator it = ((ArrayList) CollectionUtils.snapshot(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).dispatchStart();
        }
    }

    @Override
    public final void dispatchStop() {
        Iterator it = ((ArrayList) CollectionUtils.snapshot(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).dispatchStop();
        }
    }

    @Override
    public final void dispatchDestroy() {
        Iterator it = ((ArrayList) CollectionUtils.snapshot(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).dispatchDestroy();
        }
    }
}

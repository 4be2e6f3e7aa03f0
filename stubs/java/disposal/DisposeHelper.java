// Stand-in for RxJava's DisposableHelper.setOnce: sets the upstream once; a second one is disposed at once.
package disposal;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Cancelable;

public final class DisposeHelper {

    public static boolean setOnce(AtomicReference<Cancelable> field, Cancelable upstream) {
        if (field.compareAndSet(null, upstream)) {
            return true;
        }
        // No protocol-violation report here, unlike RxJava's setOnce.
        upstream.dispose();
        return false;
    }
}

// Stand-in for RxJava's MaybeObserver (onSubscribe, onSuccess, onError, onComplete) under the decompiled names.
package observers;

import sources.Subscribable;

public interface EventObserver extends Subscribable, ErrorObserver {

    void forwardNext(Object item);

    void forwardComplete();
}

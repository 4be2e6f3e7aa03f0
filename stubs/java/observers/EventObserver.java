// Stand-in for RxJava's MaybeObserver (onSubscribe, onSuccess, onError, onComplete) under the names TaggedHolder uses.
package observers;

import sources.Subscribable;

public interface EventObserver extends Subscribable, ErrorObserver {

    void forwardNext(Object item);

    void forwardComplete();
}

// Stand-in for an RxJava parent observer (an AtomicReference to its upstream) whose downstream the
// TaggedHolder forwards to.
package operators;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Cancelable;
import observers.EventObserver;

public class ObserverBridge extends AtomicReference<Cancelable> {

    public EventObserver downstream;
}

// Stand-in for RxJava's observer onSubscribe (RxJava is not on the class path).
package sources;

import disposables.Cancelable;

public interface Subscribable {

    void subscribeTo(Cancelable upstream);
}

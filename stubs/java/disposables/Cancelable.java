// Stand-in for RxJava's Disposable (RxJava is not on the class path).
package disposables;

public interface Cancelable {

    void dispose();
}

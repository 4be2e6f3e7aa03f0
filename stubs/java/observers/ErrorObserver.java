// Stand-in for RxJava's observer onError (RxJava is not on the class path).
package observers;

public interface ErrorObserver {

    void onError(Throwable error);
}

// media3's DefaultLoadErrorHandlingPolicy (see factories.CounterFactory) under the name PlayerLiveActivity uses.
package retry;

public class CounterFactory extends factories.CounterFactory {

    public CounterFactory(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}

// Thin stand-in for media3's DefaultLoadErrorHandlingPolicy (made with its minimum loadable retry count) under the
// name PlayerLocalActivity uses.
package factories;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class CounterFactory extends DefaultLoadErrorHandlingPolicy {

    public CounterFactory(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}

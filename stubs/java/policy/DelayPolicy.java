// Thin name for OkHttp's connection pool (okhttp3.internal.connection.RealConnectionPool), as the
// TaggedHolder (kind 25) builds it; nothing uses the pool.
package policy;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;

public final class DelayPolicy {

    /**
     * Ignores both arguments and builds no pool, whereas OkHttp's RealConnectionPool schedules
     * cleanup of idle connections on its runner.
     */
    public DelayPolicy(TaskRunner runner, TimeUnit unit) {
    }
}

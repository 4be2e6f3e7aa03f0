// Thin name for OkHttp's connection pool (okhttp3.internal.connection.RealConnectionPool: 5 idle connections kept
// alive 5 time units), as the decompiled TaggedHolder (kind 25) builds it; the real pool is held in `pool`.
package policy;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public final class DelayPolicy {

    public final RealConnectionPool pool;

    public DelayPolicy(TaskRunner runner, TimeUnit unit) {
        this.pool = new RealConnectionPool(runner, 5, 5L, unit);
    }
}

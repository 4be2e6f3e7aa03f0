// Thin name for OkHttp's internal task runner (okhttp3.internal.concurrent.TaskRunner), as the
// TaggedHolder (kind 25, the connection pool) names it.
package tasks;

import okhttp3.internal.concurrent.TaskRunner;

public final class BackgroundRunner {

    public static final TaskRunner DEFAULT = TaskRunner.INSTANCE;
}

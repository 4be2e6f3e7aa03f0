// Stand-in for media3 DashMediaSource's SntpClient initialization callback, with the members the
// TaggedHolder calls: the listener told of a failure, and complete() on success.
package prepare;

import java.io.IOException;

public class PreparationTask {

    /** Told when the time source could not be read. */
    public interface Listener {
        void fail(IOException error);
    }

    public Listener listener;

    public void complete() {
    }
}

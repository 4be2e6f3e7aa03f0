// Stand-in for an unnamed library-internal controller read by TaggedHolder: a pending id held by a
// tracker, a released flag and a state update.
package playback;

public class PlaybackController {

    /** Keeps the ids handed out; release forgets one. */
    public interface Tracker {
        void release(Object id);
    }

    public Object pendingId;
    public Tracker tracker;
    public boolean released;

    public void updateState(int state, int reason) {
    }
}

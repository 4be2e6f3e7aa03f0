// Stand-in for an unnamed library-internal callback that TaggedHolder implements.
package playback;

public interface Lifecycle {

    void clearPending();

    void resetState();
}

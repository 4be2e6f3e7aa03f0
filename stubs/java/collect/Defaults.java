// Holder of the empty Guava constant (see collect.PlaybackSpec) that PlayerLocalActivity reads.
package collect;

public final class Defaults {

    public static final PlaybackSpec EMPTY_SPEC = new PlaybackSpec();
}

// Stand-in for an empty Guava constant that PlayerLocalActivity reads into an unused local.
package collect;

public final class PlaybackSpec {
}

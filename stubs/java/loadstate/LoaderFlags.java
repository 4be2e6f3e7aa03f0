// Stand-in for media3 SntpClient's static state (value lock and initialized flag) as TaggedHolder reads it.
package loadstate;

public final class LoaderFlags {

    public static final Object lock = new Object();
    public static boolean initialized;
}

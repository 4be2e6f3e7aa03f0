// Stand-in for media3's Assertions under the name the decompiled single-URL player uses.
package common;

public final class Assertions {

    public static void checkState(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }
}

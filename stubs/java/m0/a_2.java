// Thin stand-in for media3's Assertions under its obfuscated name.
package m0;

import androidx.media3.common.util.Assertions;

public class a_2 {

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /** checkState, as the download player calls it. */
    public static void m(boolean expression) {
        checkState(expression);
    }
}

// Stand-in for Kotlin's ArraysKt.asList under the minified name the decompiled download player uses.
package W7;

import java.util.Arrays;
import java.util.List;

public final class h_2 {

    public static <T> List<T> F(T[] array) {
        return Arrays.asList(array);
    }
}

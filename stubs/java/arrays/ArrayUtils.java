// Thin stand-in for Kotlin's ArraysKt.asList under the name and method name PlayerLiveActivity uses.
package arrays;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    public static <T> List<T> toList(T[] array) {
        return Arrays.asList(array);
    }
}

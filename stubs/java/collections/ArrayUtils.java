// Thin stand-in for Kotlin's ArraysKt.asList under the name PlayerLocalActivity uses.
package collections;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}

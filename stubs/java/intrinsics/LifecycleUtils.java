// Thin name for kotlin.jvm.internal.Intrinsics, as the decompiled TaggedHolder names it.
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleUtils {

    public static void requireNonNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}

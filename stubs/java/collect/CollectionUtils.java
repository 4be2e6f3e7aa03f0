// Thin name for Glide's Util.getSnapshot, as the decompiled LifecycleDispatcher calls it.
package collect;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    public static List snapshot(Collection items) {
        return Util.getSnapshot(items);
    }
}

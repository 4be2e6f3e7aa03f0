// Stand-in for androidx ViewCompat's static animator map, as the decompiled TaggedHolder reads it.
package views;

import java.util.WeakHashMap;

public final class ViewSupport {

    public static WeakHashMap animatorMap = new WeakHashMap();
}

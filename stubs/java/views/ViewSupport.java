// Stand-in for androidx ViewCompat's static animator map, as TaggedHolder reads it.
package views;

import java.util.WeakHashMap;

public final class ViewSupport {

    public static WeakHashMap animatorMap = new WeakHashMap();
}

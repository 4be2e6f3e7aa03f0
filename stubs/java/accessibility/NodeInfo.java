// Stand-in for androidx AccessibilityNodeInfoCompat under the name TaggedHolder uses; it wraps the real node info.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfo {

    public AccessibilityNodeInfo info;
}

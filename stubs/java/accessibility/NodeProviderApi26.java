// Thin name for androidx AccessibilityNodeProviderCompat's API 26 provider; it adds findFocus to the base one.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import app.ui.util.TaggedHolder;

public class NodeProviderApi26 extends NodeProviderBase {

    public NodeProviderApi26(TaggedHolder compat) {
        super(compat);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = compat.findFragmentAt(focus);
        return node == null ? null : node.info;
    }
}

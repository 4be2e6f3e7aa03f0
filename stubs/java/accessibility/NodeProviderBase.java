// Thin name for androidx AccessibilityNodeProviderCompat's framework provider: a real AccessibilityNodeProvider that
// hands its calls on to the compat provider (TaggedHolder, kind 23).
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.ui.util.TaggedHolder;

/**
 * Unlike androidx, text searches aren't handed on; the framework default returns null.
 */
public class NodeProviderBase extends AccessibilityNodeProvider {

    public final TaggedHolder compat;

    public NodeProviderBase(TaggedHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = compat.findFragment(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.handleBinderCall(virtualViewId, action, arguments);
    }
}

// Stand-in for the library-internal accessibility action call (AccessibilityNodeProviderCompat.performAction) that the
// TaggedHolder implements.
package app.ui.util;

import android.os.Bundle;

public interface BinderCallHandler {

    boolean handleBinderCall(int virtualViewId, int action, Bundle arguments);
}

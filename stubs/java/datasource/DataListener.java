// Stand-in for Material SwipeDismissBehavior's accessibility dismiss command, as the decompiled TaggedHolder implements it.
package datasource;

import android.view.View;

public interface DataListener {

    boolean swipeOut(View child);
}

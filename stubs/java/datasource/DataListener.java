// Stand-in for Material SwipeDismissBehavior's accessibility dismiss command, as TaggedHolder implements it.
package datasource;

import android.view.View;

public interface DataListener {

    boolean swipeOut(View child);
}

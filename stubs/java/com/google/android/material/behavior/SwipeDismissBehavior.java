// Stand-in for Material's SwipeDismissBehavior (Material components are not on the class path) with the members the
// TaggedHolder reads: the swipe direction and whether a view may be swiped away.
package com.google.android.material.behavior;

import android.view.View;

/**
 * Not a CoordinatorLayout.Behavior as Material's is; handles no touches.
 */
public class SwipeDismissBehavior {

    public static final int SWIPE_DIRECTION_ANY = 2;

    public int swipeDirection = SWIPE_DIRECTION_ANY;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}

package widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Row animator of the menu grids: the RecyclerView default add, remove, move and change motion.
 */
public final class ItemAnimator extends DefaultItemAnimator {
}

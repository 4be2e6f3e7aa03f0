/*
 * Passes an EPG channel-list row view to BaseViewHolder unchanged and adds no state of its own.
 */
package guide;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Row holder of the EPG channel list; its click is ActionClickListener case 13.
 */
public final class GuideViewHolder extends BaseViewHolder {

    public GuideViewHolder(View itemView) {
        super(itemView);
    }
}

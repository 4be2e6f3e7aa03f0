/*
 * Behaves exactly as SeriesListener; its constructor only forwards the activity and kind.
 */
package listener;

import lantevik.welmetro.activity.SeriesActivity;

/**
 * The listener that a series grid page load reports its start to.
 */
public final class SeriesLoadListener extends SeriesListener {

    public SeriesLoadListener(SeriesActivity activity, int kind) {
        super(activity, kind);
    }
}

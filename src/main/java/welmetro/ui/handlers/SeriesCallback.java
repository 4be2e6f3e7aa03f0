/*
 * One callback object serves the series screen's item, category, paging, refresh and result
 * listeners, and mode only matters in onRefresh and onClick. Item clicks open
 * DetailsSeriesActivity with the series' id, name, rating and cover. Load-more requests fetch
 * further series through loadSeries.
 */
package welmetro.ui.handlers;

import android.content.Intent;

import adapters.PageListener;
import adapters.SeriesItemListener;
import callbacks.RefreshListener;
import callbacks.ResultListener;
import interfaces.ItemClickListener;
import items.ItemSeries;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesCallback implements SeriesItemListener, ItemClickListener, PageListener, RefreshListener, ResultListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesCallback(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // position indexes activity.series, whose elements are cast to ItemSeries.
        intent.putExtra("series_id", ((ItemSeries) activity.series.get(position)).seriesId);
        intent.putExtra("series_name", ((ItemSeries) activity.series.get(position)).name);
        intent.putExtra("series_rating", ((ItemSeries) activity.series.get(position)).rating);
        intent.putExtra("series_cover", ((ItemSeries) activity.series.get(position)).cover);
        activity.startActivity(intent);
    }

    /** The sort (mode 3) reloads the category shown; the unlock (mode 4) opens the one picked. */
    @Override
    public void onRefresh() {
        activity.selectCategory(mode == 3 ? activity.categoryAdapter.selected : activity.selectedIndex);
    }

    @Override
    public void onClick(int position) {
        switch (mode) {
            // Mode 0 hands the position to the activity's helper, while other modes treat it as a
            // category index.
            case 0 -> activity.helper.select(position);
            default -> {
                // Tapping the category already open does nothing, so it is not reloaded.
                if (activity.selectedIndex != position) {
                    activity.selectCategory(position);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        activity.loadSeries();
    }
}

/*
 * Caches only the title view; ItemAdapter kind 1 inflates item_row for it and writes the category
 * name there.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import lantevik.welmetro.R;
import recycler.BaseViewHolder;

/**
 * Row of a list (layout item_row): icon and title.
 */
public final class RowViewHolder extends BaseViewHolder {

    public final TextView title;

    public RowViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_row_title);
    }
}

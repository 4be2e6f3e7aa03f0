/*
 * Finds the icon and title views once, when created; ItemAdapter kind 3 fills them from an
 * EmptyDataSink's title and icon resource.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lantevik.welmetro.R;
import recycler.BaseViewHolder;

/**
 * Row of the login-method menu: icon and title.
 */
public final class OptionViewHolder extends BaseViewHolder {

    public final ImageView icon;
    public final TextView title;

    public OptionViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_option_icon);
        title = itemView.findViewById(R.id.tv_option_title);
    }
}

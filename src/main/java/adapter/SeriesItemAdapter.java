/*
 * Shows the episodes in items as item_row rows by title. Each bind gives the row a new click
 * handler built from this adapter, case 5 and the holder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import item.SeriesItem;
import lantevik.welmetro.R;
import series.SeriesCallback;

/**
 * The episodes of a series; a row click selects the episode (ActionClickListener case 5).
 */
public final class SeriesItemAdapter extends RecyclerView.Adapter<SeriesItemViewHolder> {

    public final ArrayList items;
    public final SeriesCallback listener;

    public SeriesItemAdapter(ArrayList items, SeriesCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SeriesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesItemViewHolder holder, int position) {
        // Items must be SeriesItem objects; any other object fails this cast when its row binds.
        holder.title.setText(((SeriesItem) items.get(position)).title);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 5, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

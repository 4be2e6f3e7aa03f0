package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import interfaces.ItemClickListener;
import item.ChannelItem;
import lantevik.welmetro.R;

/**
 * A list of channels; a row click hands its position to the listener (ActionClickListener case 6).
 */
public final class RowAdapter extends RecyclerView.Adapter<RowViewHolder> {

    public final ArrayList items;
    public final ItemClickListener listener;

    public RowAdapter(ArrayList items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        holder.title.setText(((ChannelItem) items.get(position)).name);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 6, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Binds live channel names into item_text rows and forwards taps by position; unlike
 * CategoryAdapter, it keeps no selection.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.welmetro.R;
import model.ChannelItem;

/**
 * A list of live channels by name; a tap reports the row's position.
 */
public final class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Typed loosely, but every element must be a ChannelItem or binding fails on the cast.
     */
    public final ArrayList<?> items;
    public final LiveItemListener listener;

    public LiveAdapter(Context context, ArrayList<?> items, LiveItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_text)).setText(((ChannelItem) items.get(position)).name);
        // The position is read when the tap happens, so it follows moved rows and is NO_POSITION
        // (-1) if the row was removed.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

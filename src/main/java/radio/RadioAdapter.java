/*
 * Shows ChannelItem entries in item_row rows with their name and a fixed radio icon, and hands
 * clicks to an ActionClickListener built with this adapter and the holder.
 */
package radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.RadioViewHolder;
import app.listeners.ActionClickListener;
import callback.ActivityCallback;
import item.ChannelItem;
import lantevik.welmetro.R;

/**
 * The radio stations; a row click plays the station (ActionClickListener case 8).
 */
public final class RadioAdapter extends RecyclerView.Adapter<RadioViewHolder> {

    public final ArrayList items;
    public final ActivityCallback listener;

    public RadioAdapter(ArrayList items, ActivityCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        // Every entry must be a ChannelItem, or binding fails on the cast.
        holder.title.setText(((ChannelItem) items.get(position)).name);
        holder.icon.setImageResource(R.drawable.ic_row_radio);
        // A new click listener is made on every bind, and it carries the holder rather than the
        // position.
        holder.itemView.setOnClickListener(new ActionClickListener(this, 8, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import item.EntryItem;
import item.TileItem;
import lantevik.welmetro.R;
import recycler.BaseViewHolder;

/**
 * A grid of tiles. With an OnEntryClickListener it shows EntryItems (ActionClickListener case 11),
 * otherwise TileItems for an OnTileClickListener (case 7).
 */
public final class TileAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final ArrayList items;
    public final Object listener;

    public TileAdapter(ArrayList items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return listener instanceof OnEntryClickListener ? new EntryViewHolder(view) : new TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof EntryViewHolder) {
            ((EntryViewHolder) holder).title.setText(((EntryItem) items.get(position)).title);
            holder.itemView.setOnClickListener(new ActionClickListener(this, 11, holder));
        } else {
            ((TileViewHolder) holder).title.setText(((TileItem) items.get(position)).title);
            holder.itemView.setOnClickListener(new ActionClickListener(this, 7, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

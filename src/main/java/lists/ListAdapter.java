/*
 * Binds any list of objects to item_row rows by their string form and reports clicks by position.
 * The listener is stored as an Object and cast to ItemClickListener only when a row is clicked.
 */
package lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.RowViewHolder;
import interfaces.ItemClickListener;
import lantevik.welmetro.R;

/**
 * A plain list of entries (saved users, single streams), each shown by its text; a row click
 * hands the position to the listener.
 */
public final class ListAdapter extends RecyclerView.Adapter<RowViewHolder> {

    public final ArrayList items;
    public final Object listener;

    public ListAdapter(Context context, ArrayList items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // String.valueOf shows each entry's toString(), or "null" for a null entry.
        holder.title.setText(String.valueOf(items.get(position)));
        // The position is read from the holder at click time, not captured from binding. A
        // listener that is not an ItemClickListener fails here, on the first click.
        holder.itemView.setOnClickListener(v -> ((ItemClickListener) listener).onItemClick(holder.getItemPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

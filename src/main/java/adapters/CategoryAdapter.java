/*
 * Lists category names in item_text rows and highlights the row at selected. Taps are forwarded by
 * position, and the highlight moves only when a caller uses setSelected.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import items.ItemCat;
import lantevik.welmetro.R;

/**
 * The category list of a browsing screen; the selected category is highlighted and a tap reports
 * the row's position.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<? extends ItemCat> items;
    public final LiveItemListener listener;
    /**
     * -1 matches no position, so no row is highlighted until setSelected is called.
     */
    public int selected = -1;

    public CategoryAdapter(Context context, ArrayList<? extends ItemCat> items, LiveItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds all rows, so the old highlight clears and the new one is drawn; for example,
        // setSelected(3) marks only row 3.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_text);
        name.setText(items.get(position).name);
        holder.itemView.setSelected(position == selected);
        // A tap does not move the highlight; the listener has to call setSelected itself. The
        // position is read at tap time.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

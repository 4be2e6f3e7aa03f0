/*
 * Shows downloads as item_row rows, each with its title and a fixed download icon, and gives every
 * bound row a click handler built from this adapter and its holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import events.ItemClickListener;
import items.DownloadItem;
import lantevik.welmetro.R;

/**
 * The downloads list; a row click plays the download (ActionClickListener case 4).
 */
public final class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

    public final ArrayList items;
    public final ItemClickListener listener;

    public DownloadAdapter(Context context, ArrayList items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        // Items must be DownloadItem objects; any other object fails the cast when its row binds.
        holder.title.setText(((DownloadItem) items.get(position)).title);
        // Every row gets the same icon, and only the title varies.
        holder.icon.setImageResource(R.drawable.ic_row_download);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 4, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

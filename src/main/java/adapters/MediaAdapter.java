/*
 * Shows series or movie posters with names in item_tile rows, and the constructor that ran decides
 * the mode for the adapter's whole life. Exactly one listener field is non-null. Binding and taps
 * both test seriesListener to choose between ItemSeries and ItemMovies. Posters load through Glide
 * over a placeholder image.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import items.ItemMovies;
import items.ItemSeries;
import lantevik.welmetro.R;

/**
 * Poster tiles of series or movies (search results); a tap reports the tile's position.
 */
public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<?> items;
    public final SeriesItemListener seriesListener;
    public final MovieItemListener movieListener;

    /**
     * Series mode: movieListener stays null, and the non-null seriesListener is what later selects
     * series binding.
     */
    public MediaAdapter(Context context, ArrayList<ItemSeries> items, SeriesItemListener listener) {
        this.context = context;
        this.items = items;
        this.seriesListener = listener;
        this.movieListener = null;
    }

    public MediaAdapter(Context context, ArrayList<ItemMovies> items, MovieItemListener listener) {
        this.context = context;
        this.items = items;
        this.seriesListener = null;
        this.movieListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tile, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name, image;
        if (seriesListener != null) {
            name = ((ItemSeries) items.get(position)).name;
            image = ((ItemSeries) items.get(position)).cover;
        } else {
            name = ((ItemMovies) items.get(position)).name;
            image = ((ItemMovies) items.get(position)).streamIcon;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_tile)).setText(name);
        ImageView poster = holder.itemView.findViewById(R.id.iv_tile);
        // Set to the placeholder first, so a recycled tile never shows the previous poster while
        // loading or when there is no image.
        poster.setImageResource(R.drawable.ic_poster);
        // A null or empty URL skips Glide and leaves the placeholder.
        if (image != null && !image.isEmpty()) {
            // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any
            // earlier load on the same view.
            Glide.with(poster).load(image).placeholder(R.drawable.ic_poster).into(poster);
        }
        // The mode test runs again at tap time, and the position is read then too, not captured at
        // bind.
        holder.itemView.setOnClickListener(v -> {
            if (seriesListener != null) {
                seriesListener.onClick(holder.getBindingAdapterPosition());
            } else {
                movieListener.onClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

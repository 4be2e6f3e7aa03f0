/*
 * Drives several different lists from one adapter class. kind is fixed at construction; it picks
 * the row layout and holder in onCreateViewHolder and the matching binding in onBindViewHolder, so
 * the two switches must stay in step. Each kind expects its own item type in items and its own
 * listener type, and the casts fail if they don't match. Some kinds route taps through
 * ActionClickListener with a case number or the item itself; others call the listener directly
 * with the tapped position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.OptionViewHolder;
import adapter.RowViewHolder;
import adapter.VideoViewHolder;
import app.listeners.ActionClickListener;
import interfaces.ItemClickListener;
import item.EmptyDataSink;
import item.TitleItem;
import items.ItemMovies;
import items.ItemSeries;
import item.LocalVideoItem;
import items.ItemCat;
import lantevik.welmetro.R;

/**
 * List adapter shared by several screens; {@code kind} picks the row layout and binding,
 * {@code listener} is what the rows report to.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;
    public final Object listener;
    public final int kind;

    /**
     * kind must be 3, 1, 4, 71 or 74; any other value is accepted here but throws once the first
     * row is created.
     */
    public ItemAdapter(ArrayList items, Object listener, int kind) {
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    /** The poster grids (kind 71): series, movies or playlist movies, by the listener's type. */
    public ItemAdapter(android.content.Context context, ArrayList items, Object listener) {
        this(items, listener, 71);
    }

    /** The grid's data changed as a whole. */
    public void refresh() {
        // items is the caller's own list, not a copy, so call this after changing that list in
        // place.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Row layouts: kind 3 uses item_option, kinds 1 and 4 use item_row, kind 71 uses item_tile
        // and kind 74 uses item_text.
        switch (kind) {
            case 3:
                return new OptionViewHolder(inflater.inflate(R.layout.item_option, parent, false));
            case 1:
                return new RowViewHolder(inflater.inflate(R.layout.item_row, parent, false));
            case 4:
                return new VideoViewHolder(inflater.inflate(R.layout.item_row, parent, false));
            case 71:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_tile, parent, false)) { };
            case 74:
                return new adapter.TitleViewHolder(inflater.inflate(R.layout.item_text, parent, false));
            default:
                // Fails at view creation for a kind with no layout, instead of showing blank rows.
                throw new IllegalStateException("ItemAdapter kind " + kind);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 3: {
                // Login-method menu entry; ActionClickListener case 10 opens its screen.
                OptionViewHolder optionHolder = (OptionViewHolder) holder;
                // Items of this kind must be EmptyDataSink objects carrying a title and an icon
                // resource.
                EmptyDataSink entry = (EmptyDataSink) items.get(position);
                optionHolder.title.setText(entry.title);
                optionHolder.icon.setImageResource(entry.iconRes);
                optionHolder.itemView.setOnClickListener(new ActionClickListener(this, 10, optionHolder));
                return;
            }
            case 1: {
                // TV guide category; the listener (CategoriesEpgCallback) opens its guide.
                RowViewHolder rowHolder = (RowViewHolder) holder;
                rowHolder.title.setText(((ItemCat) items.get(position)).name);
                // The position comes from rowHolder.getItemPosition() when the tap happens, not
                // when the row was bound.
                rowHolder.itemView.setOnClickListener(v -> ((ItemClickListener) listener).onItemClick(rowHolder.getItemPosition()));
                return;
            }
            case 4: {
                // Local video; ActionClickListener case 12 plays it.
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                LocalVideoItem video = (LocalVideoItem) items.get(position);
                videoHolder.title.setText(video.title);
                // This overload takes the video item itself instead of a case number.
                videoHolder.itemView.setOnClickListener(new ActionClickListener(this, video, videoHolder));
                return;
            }
            case 71: {
                // Poster tile of a series or movie grid; a tap reports the tile's position.
                Object item = items.get(position);
                android.widget.ImageView poster = holder.itemView.findViewById(R.id.iv_tile);
                android.widget.TextView name = holder.itemView.findViewById(R.id.tv_tile);
                // Only ItemSeries is tested, and anything else is cast to ItemMovies, so a list of
                // any other type throws here. Example: an ItemSeries gives its cover and an
                // ItemMovies gives its streamIcon.
                String image = item instanceof ItemSeries ? ((ItemSeries) item).cover : ((ItemMovies) item).streamIcon;
                name.setText(item instanceof ItemSeries ? ((ItemSeries) item).name : ((ItemMovies) item).name);
                // Reset to the placeholder first, so a recycled tile never keeps the previous
                // poster while loading or when image is empty.
                poster.setImageResource(R.drawable.ic_poster);
                // A null or empty URL skips Glide and keeps the placeholder.
                if (image != null && !image.isEmpty()) {
                    com.bumptech.glide.Glide.with(poster).load(image).placeholder(R.drawable.ic_poster).into(poster);
                }
                holder.itemView.setOnClickListener(v -> {
                    // The listener's type, not the item's type, picks the callback; any listener
                    // that isn't a SeriesItemListener is cast to MovieItemListener.
                    if (listener instanceof SeriesItemListener) {
                        ((SeriesItemListener) listener).onClick(holder.getBindingAdapterPosition());
                    } else {
                        ((MovieItemListener) listener).onClick(holder.getBindingAdapterPosition());
                    }
                });
                return;
            }
            case 74: {
                // Info line of the movie details; ActionClickListener case 2 shows it in full.
                ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_text)).setText(((TitleItem) items.get(position)).title);
                holder.itemView.setOnClickListener(new ActionClickListener(this, 2, holder));
                return;
            }
            default:
                return;
        }
    }
}

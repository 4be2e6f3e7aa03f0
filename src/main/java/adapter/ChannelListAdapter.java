/*
 * Shows a list of text rows in item_choice and can highlight one of them; kind decides the holder
 * type, the row text and what a tap does. The constructors set kind from the listener's type or
 * from which overload was used. Binding first writes the item's string form and applies the
 * highlight, then the kind's branch may replace the text and attach a click handler. Callers
 * change the highlight through selectionEnabled and selectedPosition directly, then redraw with
 * refresh() or d().
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.ActionClickListener;
import callback.ActivityCallback;
import lantevik.welmetro.R;
import recycler.BaseViewHolder;

/**
 * A list with one selected row, picked by kind: 0 = the sign-in quick-pick servers (an
 * ActivityCallback listener; a tap selects the row through ActionClickListener case 3), 1 = a list
 * with another listener, 2 = the live player's channel list. The selection shows only while
 * selectionEnabled.
 */
public final class ChannelListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final int kind;
    public final List items;
    public final Object clickListener;
    public final Object selectListener;
    /**
     * Kept as a Boolean, and binding compares it with Boolean.TRUE.equals, so null counts as off.
     */
    public Boolean selectionEnabled = Boolean.FALSE;
    /**
     * Defaults to 0, and it is shown only while selectionEnabled is TRUE.
     */
    public int selectedPosition;

    public ChannelListAdapter(Activity activity, List items, Object listener) {
        // An ActivityCallback listener gets kind 0; any other listener gets kind 1.
        this(activity, items, listener, listener instanceof ActivityCallback ? 0 : 1);
    }

    public ChannelListAdapter(Activity activity, List items, Object listener, byte marker) {
        // The byte's value is never read; its type alone picks this overload and kind 2.
        this(activity, items, listener, 2);
    }

    public ChannelListAdapter(Activity activity, List items, Object listener, int kind) {
        this.kind = kind;
        this.items = items;
        this.clickListener = listener;
        // Both listener fields hold the same object.
        this.selectListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kinds 0, 9 and 13 get their own holder type, all over item_choice; every other kind uses
        // a plain BaseViewHolder.
        switch (kind) {
            case 0:
                return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice, parent, false));
            case 9:
                return new SeasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice, parent, false));
            case 13:
                return new guide.GuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice, parent, false));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.tv_choice);
        // Default text is String.valueOf of the item, which gives "null" for a null entry; cases
        // 9, 13, 2 and 1 may overwrite it with a name or title.
        title.setText(String.valueOf(items.get(position)));
        // Example: with selectionEnabled TRUE and selectedPosition 2, only row 2 is selected; with
        // FALSE or null, no row is.
        holder.itemView.setSelected(Boolean.TRUE.equals(selectionEnabled) && position == selectedPosition);
        switch (kind) {
            case 0:
                holder.itemView.setOnClickListener(new ActionClickListener(this, 3, holder));
                return;
            case 9:
                // A season of the series details; ActionClickListener case 9 loads its episodes.
                title.setText(((item.SeasonItem) items.get(position)).name);
                holder.itemView.setOnClickListener(new ActionClickListener(this, 9, holder));
                return;
            case 13:
                // A channel of an EPG screen; ActionClickListener case 13 loads its guide.
                title.setText(((model.ChannelItem) items.get(position)).name);
                holder.itemView.setOnClickListener(new ActionClickListener(this, 13, holder));
                return;
            case 2:
                // The live player's channel list: the row shows the channel name; a tap goes to the listener.
                title.setText(((model.ChannelItem) items.get(position)).name);
                // The position is read at tap time, not captured at bind, so it follows moved
                // rows; it is NO_POSITION (-1) if the row has left the adapter.
                holder.itemView.setOnClickListener(v -> ((interfaces.ItemClickListener) clickListener)
                        .onItemClick(holder.getBindingAdapterPosition()));
                return;
            case 1:
                // A player's episode list: the row shows the episode title; a tap goes to the listener.
                if (items.get(position) instanceof item.SeriesItem) {
                    title.setText(((item.SeriesItem) items.get(position)).title);
                }
                // No click listener is set unless clickListener implements
                // interfaces.ItemClickListener.
                if (clickListener instanceof interfaces.ItemClickListener) {
                    holder.itemView.setOnClickListener(v -> ((interfaces.ItemClickListener) clickListener)
                            .onItemClick(holder.getBindingAdapterPosition()));
                }
                return;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refresh() {
        // Rebinds every row; call it after changing selectedPosition or selectionEnabled, because
        // setting those fields doesn't notify the list.
        notifyDataSetChanged();
    }

    public void d() {
        notifyDataSetChanged();
    }
}

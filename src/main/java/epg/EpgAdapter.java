/*
 * Binds each EpgRow into a single text view. A "logo" row shows its first channel's name, and any
 * other row joins its MessageItems into one line per programme. Both row types share one layout
 * and view type.
 */
package epg;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.welmetro.R;
import model.ChannelItem;

/**
 * The EPG table: a "logo" row names the channel, a "listings" row lists its programmes, one line
 * each with start, end and title (the EPG's titles come Base64-encoded).
 */
public final class EpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList rows;

    public EpgAdapter(Context context, ArrayList rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough because views are looked up on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgRow row = (EpgRow) rows.get(position);
        TextView text = holder.itemView.findViewById(R.id.tv_text);
        // Any type other than "logo" is handled as a listings row.
        if (row.type.equals("logo")) {
            // Only the first channel is shown; a row with no channels throws here.
            text.setText(((ChannelItem) row.channels.get(0)).name);
            return;
        }
        StringBuilder lines = new StringBuilder();
        for (Object o : row.items) {
            MessageItem item = (MessageItem) o;
            // Newlines go between entries, never before the first.
            if (lines.length() > 0) {
                lines.append('\n');
            }
            // An empty start drops the time prefix; otherwise a line reads like "20:00 - 21:00  "
            // followed by the title.
            if (!item.start.isEmpty()) {
                lines.append(item.start).append(" - ").append(item.end).append("  ");
            }
            lines.append(title(item.title));
        }
        text.setText(lines);
    }

    /** A listing title as shown: the EPG sends it Base64-encoded. */
    public static String title(String encoded) {
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and then the raw text is
            // shown instead; decoded bytes use the default charset.
            return new String(Base64.decode(encoded, Base64.DEFAULT)).trim();
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}

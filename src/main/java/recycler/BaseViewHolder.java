/*
 * Wraps one row view for a RecyclerView and exposes the row's position in the adapter that bound
 * it.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's position in its adapter. */
    public final int getItemPosition() {
        // Gives RecyclerView.NO_POSITION (-1) while the row is unbound or its position is pending,
        // so check for it before indexing a list.
        return getBindingAdapterPosition();
    }
}

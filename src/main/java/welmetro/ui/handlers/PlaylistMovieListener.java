/*
 * Handles taps in the playlist screen's category list through that screen's selectedPosition and
 * query fields.
 */
package welmetro.ui.handlers;

import adapters.LiveItemListener;
import lantevik.welmetro.activity.PlaylistMovieActivity;

/**
 * A category of the playlist browser was tapped (kind 3): its entries show.
 */
public final class PlaylistMovieListener implements LiveItemListener {

    public final PlaylistMovieActivity activity;

    public PlaylistMovieListener(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // A tap on the selected category is ignored unless a search is active. With position 2
        // selected and query "news", tapping 2 clears the query and reloads that category.
        if (position != activity.selectedPosition || !activity.query.isEmpty()) {
            activity.query = "";
            activity.selectCategory(position);
        }
    }
}

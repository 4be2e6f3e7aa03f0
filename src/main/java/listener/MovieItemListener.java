/*
 * Opens DetailsMovieActivity for the tapped movie tile, passing the id, name, icon and rating of
 * the ItemMovies at that position in activity.items.
 */
package listener;

import android.content.Intent;

import items.ItemMovies;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.MovieActivity;

/**
 * A movie tile of the movies grid was tapped (kind 0): its details screen opens.
 */
public final class MovieItemListener implements adapters.MovieItemListener {

    public final MovieActivity activity;

    public MovieItemListener(MovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // The position indexes activity.items directly, so that list must hold ItemMovies in the
        // order the grid shows them; any other type fails the cast.
        ItemMovies movie = (ItemMovies) activity.items.get(position);
        Intent intent = new Intent(activity, DetailsMovieActivity.class);
        intent.putExtra("stream_id", movie.streamId);
        intent.putExtra("stream_name", movie.name);
        intent.putExtra("stream_icon", movie.streamIcon);
        intent.putExtra("stream_rating", movie.rating);
        activity.startActivity(intent);
    }
}

/*
 * Plays the tapped playlist entry in PlayerSingleURLActivity, sending its name as the title and
 * its streamId as the URL.
 */
package listener;

import android.content.Intent;

import items.ItemMovies;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;

/**
 * A tile of the playlist browser was tapped (kind 0): the entry plays from its URL (kept in
 * streamId).
 */
public final class PlaylistMovieItemListener implements adapters.MovieItemListener {

    public final PlaylistMovieActivity activity;

    public PlaylistMovieItemListener(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // The cast needs activity.items to hold ItemMovies at the grid's positions.
        ItemMovies movie = (ItemMovies) activity.items.get(position);
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        intent.putExtra("channel_title", movie.name);
        intent.putExtra("channel_url", movie.streamId);
        // The browser is not finished, so it stays underneath the player.
        activity.startActivity(intent);
    }
}

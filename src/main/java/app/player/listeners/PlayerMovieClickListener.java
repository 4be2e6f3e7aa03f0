/*
 * Handles the movie player's two control actions by mode. Mode 0 calls d_2.b only once the static
 * PlayerMovieActivity.player exists, wants to play and has a video format. Every other mode closes
 * the activity.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.player.PlayerMovieActivity;

public final class PlayerMovieClickListener implements View.OnClickListener {

    private final PlayerMovieActivity activity;
    private final int mode;

    public PlayerMovieClickListener(PlayerMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The null test comes first, so the other checks run only on an existing player. If
                // any check fails, the capture error shows.
                if (PlayerMovieActivity.player == null || !PlayerMovieActivity.player.getPlayWhenReady()
                        || PlayerMovieActivity.player.getVideoFormat() == null) {
                    Toast.makeText(activity, activity.getString(R.string.err_unable_capture), Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.playerView.hideController();
                // Passes false as the last argument, where the live player's listener passes true.
                com.bumptech.glide.d_2.b(activity, PlayerMovieActivity.player, false);
                break;
            default:
                // Any mode other than 0 lands here, so an unexpected mode value closes the screen
                // rather than failing.
                activity.finish();
                break;
        }
    }
}

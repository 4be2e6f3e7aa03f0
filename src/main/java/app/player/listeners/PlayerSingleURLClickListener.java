/*
 * Handles the single-URL player's two control actions by mode. Mode 0 calls d_2.b only once the
 * static PlayerSingleURLActivity.player exists, wants to play and has a video format. Every other
 * mode closes the activity.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;

public final class PlayerSingleURLClickListener implements View.OnClickListener {

    private final PlayerSingleURLActivity activity;
    private final int mode;

    public PlayerSingleURLClickListener(PlayerSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The null test comes first, so the other checks run only on an existing player. If
                // any check fails, the capture error shows instead.
                if (PlayerSingleURLActivity.player == null || !PlayerSingleURLActivity.player.getPlayWhenReady()
                        || PlayerSingleURLActivity.player.getVideoFormat() == null) {
                    Toast.makeText(activity, activity.getString(R.string.err_unable_capture), Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.playerView.hideController();
                // Passes false as the last argument, where the live player's listener passes true.
                com.bumptech.glide.d_2.b(activity, PlayerSingleURLActivity.player, false);
                break;
            default:
                // Any mode other than 0 lands here, so an unexpected mode value closes the screen
                // rather than failing.
                activity.finish();
                break;
        }
    }
}

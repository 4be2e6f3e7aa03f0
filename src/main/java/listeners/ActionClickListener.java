/*
 * Acts on the PlayerDownloadActivity it was built with, except for the retry, which uses the
 * activity's static player.
 */
package listeners;

import android.view.View;

import lantevik.welmetro.activity.player.PlayerDownloadActivity;

/**
 * Buttons of the download player: 0 closes it, 1 shows the player controls, any other value
 * retries the item.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final PlayerDownloadActivity activity;
    public final int kind;

    public ActionClickListener(PlayerDownloadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.playerView.showController();
                return;
            default:
                // When the static player is null the retry does nothing. Otherwise prepare()
                // reloads the current item and setPlayWhenReady(true) makes it play once ready.
                if (PlayerDownloadActivity.player != null) {
                    PlayerDownloadActivity.player.prepare();
                    PlayerDownloadActivity.player.setPlayWhenReady(true);
                }
        }
    }
}

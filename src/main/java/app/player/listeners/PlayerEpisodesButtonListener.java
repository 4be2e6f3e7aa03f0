/*
 * Handles clicks on the episode player's buttons, and the constructor's int picks the action. Kind
 * 0 builds and shows a full-screen episode list dialog that starts on the current episode. Kind 1
 * passes the shared player to another routine only when it is set to play and has a video format;
 * otherwise it shows a short message. Kind 2 delegates to the activity's control handler, and any
 * other value acts like the back key.
 */
package app.player.listeners;

import android.app.Dialog;
import android.media.audiofx.LoudnessEnhancer;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChannelListAdapter;
import callback.CallbackListener;
import click.ClickHandlers;
import config.AppConfig;
import app.dialog.LiveChannelDialog;
import ui.DialogUtils;
import utils.NetworkUtils;

import lantevik.welmetro.activity.player.PlayerEpisodesActivity;

public final class PlayerEpisodesButtonListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own actions, and every other value
     * falls to the default branch.
     */
    public final int kind;
    public final PlayerEpisodesActivity activity;

    public PlayerEpisodesButtonListener(PlayerEpisodesActivity playerEpisodesActivity, int id) {
        this.kind = id;
        this.activity = playerEpisodesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The controller and the episode strip are hidden first, so they do not stay on
                // top while the dialog is open.
                activity.playerView.hideController();
                activity.episodesView.setVisibility(View.GONE);
                // show the episode list dialog
                LiveChannelDialog channelDialog = activity.channelDialog;
                PlayerEpisodesActivity dialogActivity = (PlayerEpisodesActivity) channelDialog.activity;
                // A new Dialog is built on each click and stored on channelDialog, replacing any
                // dialog that was stored there before.
                Dialog dialog = new Dialog(dialogActivity);
                channelDialog.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) channelDialog.dialog).setContentView(2131558510);
                ((Dialog) channelDialog.dialog).findViewById(2131362175).setOnClickListener(new ClickHandlers(8, channelDialog));
                RecyclerView recyclerView = (RecyclerView) ((Dialog) channelDialog.dialog).findViewById(2131362524);
                recyclerView.setLayoutManager(new LinearLayoutManager(dialogActivity));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // setHasFixedSize only tells RecyclerView that adapter changes do not resize the
                // list itself, which spares it a full relayout.
                recyclerView.setHasFixedSize(true);
                // The adapter reads AppConfig.episodeList, the same list that selectedIndex
                // indexes, so positions in the dialog match episode indexes.
                ChannelListAdapter channelAdapter = new ChannelListAdapter(dialogActivity, AppConfig.episodeList, new CallbackListener(14, channelDialog));
                recyclerView.setAdapter(channelAdapter);
                // The list scrolls to the current episode and records it as selected, so the
                // dialog opens on the playing episode; for example, with selectedIndex 7 the
                // eighth row is shown and marked.
                recyclerView.scrollToPosition(AppConfig.selectedIndex);
                channelAdapter.selectedPosition = AppConfig.selectedIndex;
                channelAdapter.d();
                DialogUtils.setBackground((Dialog) channelDialog.dialog, android.R.color.transparent);
                ((Dialog) channelDialog.dialog).getWindow().getAttributes().windowAnimations = 2131951910;
                ((Dialog) channelDialog.dialog).show();
                Window window = ((Dialog) channelDialog.dialog).getWindow();
                NetworkUtils.setupWindow(window);
                // The value -1 is MATCH_PARENT for both width and height, so the dialog window
                // fills the screen.
                window.setLayout(-1, -1);
                return;
            }
            case 1:
                // The checks short-circuit, so the later checks run only on a non-null player.
                // Otherwise a message from resources is shown.
                if (PlayerEpisodesActivity.sharedPlayer != null && PlayerEpisodesActivity.sharedPlayer.getPlayWhenReady() && PlayerEpisodesActivity.sharedPlayer.getVideoFormat() != null) {
                    // The controller is hidden before the player is handed on, so it does not
                    // cover what follows.
                    activity.playerView.hideController();
                    com.bumptech.glide.d_2.b(activity, PlayerEpisodesActivity.sharedPlayer, false);
                } else {
                    // This message is shown when there is no shared player, when it is not set to
                    // play, or when no video format is known yet.
                    Toast.makeText(activity, activity.getString(2131886485), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2: {
                LoudnessEnhancer loudnessEnhancer = PlayerEpisodesActivity.loudnessEnhancer;
                activity.handleControlClick();
                return;
            }
            // Any kind other than 0, 1 or 2 lands here and behaves like the back key.
            default: {
                LoudnessEnhancer loudnessEnhancer = PlayerEpisodesActivity.loudnessEnhancer;
                activity.onBackPressed();
            }
        }
    }
}

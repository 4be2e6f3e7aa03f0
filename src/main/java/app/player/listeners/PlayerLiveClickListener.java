/*
 * Routes taps on the live player's controls to an action picked by the integer key given at
 * construction. The actions are: retry playback, toggle play and pause, toggle the current
 * channel's favorite, capture, open the multi-screen view, step channels, open a channel list
 * dialog, or go back. Most cases read the shared AppConfig.channels list at AppConfig.position,
 * and the playback cases act on the static PlayerLiveActivity.player. So one instance per key can
 * be attached to different views of the same activity.
 */
package app.player.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.UnknownHostException;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;

import click.ClickHandlers;
import callback.CallbackListener;
import adapter.ChannelListAdapter;
import config.AppConfig;
import utils.NetworkUtils;
import database.FavoritesDatabase;
import app.dialog.LiveChannelDialog;
import ui.DialogUtils;

public final class PlayerLiveClickListener implements View.OnClickListener {

    private final PlayerLiveActivity activity;
    /**
     * Fixed per instance; keys 0 to 7 have their own branches and any other value takes the
     * default branch.
     */
    private final int action;

    public PlayerLiveClickListener(PlayerLiveActivity activity, int key) {
        this.action = key;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The default label sits before case 0, but Java matches labels by value, so key 0 still
        // opens the channel list and only unlisted keys go back.
        switch (action) {
            case 1:
                // Hides the info button and shows progress before starting playback; an
                // UnknownHostException from playChannel is rethrown wrapped in a RuntimeException,
                // so it leaves onClick unchecked.
                activity.infoButton.setVisibility(View.GONE);
                activity.setProgressVisible(true);
                try {
                    activity.playChannel();
                } catch (UnknownHostException e) {
                    throw new RuntimeException(e);
                }
                break;
            case 2:
                // Sets the opposite of getPlayWhenReady(), then reads it again so the icon
                // follows the state after the call.
                PlayerLiveActivity.player.setPlayWhenReady(!PlayerLiveActivity.player.getPlayWhenReady());
                activity.playButton.setImageResource(Boolean.TRUE.equals(
                        PlayerLiveActivity.player.getPlayWhenReady()) ?
                        R.drawable.ic_pause : R.drawable.ic_play);
                break;
            case 3:
                // Requires AppConfig.position to be a valid index into
                // AppConfig.channels; cases 0, 3 and 5 all depend on it.
                if (Boolean.TRUE.equals(activity.favoritesDb.isFavorite(
                        "fav_live", AppConfig.channels.get(AppConfig.position).streamId))) {
                    FavoritesDatabase favorites = activity.favoritesDb;
                    String streamId = AppConfig.channels.get(AppConfig.position).streamId;
                    try {
                        // The delete runs only if the row is still a favorite; any exception is
                        // printed and swallowed, and the icon and toast below still switch to the
                        // removed state.
                        if (Boolean.TRUE.equals(favorites.isFavorite("fav_live", streamId))) {
                            favorites.db.delete("fav_live", "stream_id=?", new String[]{streamId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.favoriteButton.setImageResource(R.drawable.ic_fav_off);
                    Toast.makeText(activity, activity.getString(R.string.fav_removed), Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the whole channel object at AppConfig.position with a final argument
                    // of 0, then shows the filled icon and the added message.
                    activity.favoritesDb.addToFavorite("fav_live",
                            AppConfig.channels.get(AppConfig.position), 0);
                    activity.favoriteButton.setImageResource(R.drawable.ic_fav_on);
                    Toast.makeText(activity, activity.getString(R.string.fav_added), Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // The null test comes first, so the other checks run only on an existing player. If
                // any check fails, the capture error shows instead.
                if (PlayerLiveActivity.player == null || !PlayerLiveActivity.player.getPlayWhenReady()
                        || PlayerLiveActivity.player.getVideoFormat() == null) {
                    Toast.makeText(activity, activity.getString(R.string.err_unable_capture), Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.playerView.hideController();
                com.bumptech.glide.d_2.b(activity, PlayerLiveActivity.player, true);
                break;
            case 5:
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                // The extras carry a flag and the current channel's stream id; finish() then
                // removes this player from the back stack, so Back from the new screen does not
                // come here.
                intent.putExtra("is_player", true);
                intent.putExtra("stream_id", AppConfig.channels.get(AppConfig.position).streamId);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 6:
                activity.playPreviousChannel();
                break;
            case 7:
                activity.playNextChannel();
                break;
            default:
                activity.onBackPressed();
                break;
            case 0:
                activity.playerView.hideController();
                // Channel list dialog
                LiveChannelDialog channelDialog = activity.dialog;
                // The cast requires the dialog's host activity to be a PlayerLiveActivity; any
                // other type throws ClassCastException.
                PlayerLiveActivity host = (PlayerLiveActivity) channelDialog.activity;
                Dialog dialog = new Dialog(host);
                // Kept on the LiveChannelDialog, which is also handed to the close handler and the
                // adapter callback below.
                channelDialog.currentDialog = dialog;
                // requestWindowFeature must precede setContentView, or Android throws an
                // AndroidRuntimeException.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(2131558510);
                dialog.findViewById(2131362175).setOnClickListener(new ClickHandlers(9, channelDialog));
                RecyclerView recyclerView = dialog.findViewById(2131362524);
                recyclerView.setLayoutManager(new LinearLayoutManager(host));
                recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                // The adapter gets the shared channel list itself; the scroll target and
                // selectedPosition both come from AppConfig.position, so the list opens at and
                // marks the playing channel.
                ChannelListAdapter channelAdapter = new ChannelListAdapter(host, AppConfig.channels,
                        new CallbackListener(15, channelDialog), (byte) 0);
                recyclerView.setAdapter(channelAdapter);
                recyclerView.scrollToPosition(AppConfig.position);
                channelAdapter.selectedPosition = AppConfig.position;
                channelAdapter.d();
                DialogUtils.setBackground(dialog, android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = 2131951910;
                dialog.show();
                Window window = dialog.getWindow();
                NetworkUtils.setFullScreen(window);
                // -1 is MATCH_PARENT for width and height, so the shown dialog window fills the
                // screen.
                window.setLayout(-1, -1);
                break;
        }
    }
}

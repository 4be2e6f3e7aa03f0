/*
 * One class stands in for three listener kinds. caseId chooses what each callback does, and
 * activity holds the object it acts on, cast to the type that caseId expects. Controller
 * visibility uses cases 3, 4 and 6, and sets static flags on the player activities. Row clicks use
 * cases 11, 14 and 15, to open a single stream, an episode or a live channel. The extractor
 * factory ignores caseId and needs activity to be an ExtractorsFactory, so a wrong pairing of
 * caseId and object fails with a ClassCastException.
 */
package callback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.net.UnknownHostException;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.ui.PlayerView;

import app.dialog.LiveChannelDialog;
import app.player.listeners.EpisodeSelectionListener;

import config.AppConfig;
import interfaces.ItemClickListener;
import items.StreamItem;
import lantevik.welmetro.activity.player.PlayerDownloadActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.player.PlayerLocalActivity;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;
import lantevik.welmetro.activity.ui.SingleStreamActivity;
import utils.NetworkUtils;

/**
 * Callback shared by several screens and adapters; {@code caseId} picks the action and
 * {@code activity} is the object it works on.
 */
public final class CallbackListener implements PlayerView.ControllerVisibilityListener, ItemClickListener,
        ProgressiveMediaExtractor.Factory {

    public final int caseId;
    public final Object activity;

    public CallbackListener(int caseId, Object activity) {
        this.caseId = caseId;
        this.activity = activity;
    }

    /** Player controller shown or hidden (the players' kinds). */
    @Override
    public void onVisibilityChanged(int visibility) {
        // Every case reads the player's own playerView, so the player has to set that field before
        // it registers this listener.
        switch (caseId) {
            case 3: {
                // Download player: Back hides a shown controller; keys go to a fully shown one.
                PlayerDownloadActivity player = (PlayerDownloadActivity) activity;
                // These flags are static, so they describe the most recent download player, not a
                // particular instance.
                PlayerDownloadActivity.exitOnBack = visibility == View.VISIBLE;
                // "Fully visible" is narrower than VISIBLE, because it excludes the controller
                // while it is still animating in, so the two flags can differ for a moment.
                PlayerDownloadActivity.controlsLocked = player.playerView.isControllerFullyVisible();
                NetworkUtils.updateSystemUi(player, player.playerView, visibility == View.VISIBLE);
                return;
            }
            case 4: {
                // Local player: the same for its flags.
                PlayerLocalActivity player = (PlayerLocalActivity) activity;
                PlayerLocalActivity.exitOnBack = visibility == View.VISIBLE;
                PlayerLocalActivity.keysLocked = player.playerView.isControllerFullyVisible();
                NetworkUtils.updateSystemUi(player, player.playerView, visibility == View.VISIBLE);
                return;
            }
            case 6: {
                // Single-URL player: the same for its flags.
                PlayerSingleURLActivity player = (PlayerSingleURLActivity) activity;
                PlayerSingleURLActivity.pauseOnBack = visibility == View.VISIBLE;
                PlayerSingleURLActivity.keyLocked = player.playerView.isControllerFullyVisible();
                NetworkUtils.updateSystemUi(player, player.playerView, visibility == View.VISIBLE);
                return;
            }
            // Other kinds ignore visibility changes.
            default:
                return;
        }
    }

    /** A list row was tapped: kind 11 plays the saved single stream (kind 8 only carries its screen). */
    @Override
    public void onItemClick(int position) {
        switch (caseId) {
            case 11: {
                SingleStreamActivity streamActivity = (SingleStreamActivity) activity;
                // The position indexes the screen's streamList directly, so the adapter's order
                // has to match that list.
                StreamItem stream = (StreamItem) streamActivity.streamList.get(position);
                // The single-URL player gets the title and URL as extras, not the StreamItem
                // itself.
                Intent intent = new Intent(streamActivity, PlayerSingleURLActivity.class);
                intent.putExtra("channel_title", stream.name);
                intent.putExtra("channel_url", stream.url);
                streamActivity.startActivity(intent);
                return;
            }
            case 14: {
                // Episode list dialog: close it and play the picked episode.
                LiveChannelDialog holder = (LiveChannelDialog) activity;
                ((Dialog) holder.dialog).dismiss();
                ((EpisodeSelectionListener) holder.second).onEpisodeSelected(position);
                return;
            }
            case 15: {
                // Live player's channel list dialog: close it and play the picked channel.
                LiveChannelDialog holder = (LiveChannelDialog) activity;
                ((Dialog) holder.currentDialog).dismiss();
                // The chosen index is put in the static AppConfig.position before playChannel
                // runs, so playChannel reads the channel from there and not from an argument.
                AppConfig.position = position;
                // onItemClick cannot declare a checked exception, so an UnknownHostException from
                // playChannel is rethrown unchecked.
                try {
                    ((PlayerLiveActivity) holder.activity).playChannel();
                } catch (UnknownHostException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
            // Other kinds, including 8, do nothing on a row click.
            default:
                return;
        }
    }

    /** Kind 13: the progressive source's extractor, over the extractors factory given. */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // caseId is not checked here. Any CallbackListener used as the extractor factory must hold
        // an ExtractorsFactory, and a new adapter is built for each extractor that is requested.
        return new BundledExtractorsAdapter((ExtractorsFactory) activity);
    }
}

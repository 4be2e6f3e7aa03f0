/*
 * onCreate makes four ExoPlayers, one per PlayerView, with the on-screen controls turned off.
 * Tapping a view opens the channel dialog for that index, and play sets the source and makes only
 * that player audible. All four follow the lifecycle together: paused in onPause, resumed in
 * onResume and released in onDestroy.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.UnknownHostException;

import adapter.ChannelListAdapter;
import app.dialog.LiveChannelDialog;
import base.ActivityWrapper;
import config.AppConfig;
import interfaces.ItemClickListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.player.PlayerLiveActivity;

/**
 * The multi-screen: four players, 2 x 2, built as the live player builds its own. Opened from the
 * live player (PlayerLiveClickListener case 5) with is_player and the playing channel's stream_id,
 * which the first screen plays. Picking a screen opens the live channel list; the chosen channel
 * plays in that screen, which alone has sound.
 */
public class MultipleScreenActivity extends ActivityWrapper {

    /**
     * Index i plays in player_view_(i+1), so the screen numbers 0 to 3 used by showChannels and
     * play follow the views in order.
     */
    public final ExoPlayer[] players = new ExoPlayer[4];
    public LiveChannelDialog settings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // settings supplies the login type and the server details that play uses to build stream
        // URLs.
        settings = new LiveChannelDialog(this);
        int[] screens = {R.id.player_view_1, R.id.player_view_2, R.id.player_view_3, R.id.player_view_4};
        for (int i = 0; i < players.length; i++) {
            players[i] = PlayerLiveActivity.newPlayer(this, new DefaultTrackSelector(this));
            PlayerView screen = findViewById(screens[i]);
            screen.setUseController(false);
            screen.setPlayer(players[i]);
            // Copies i into an effectively final local, because the click lambda cannot capture
            // the changing loop variable.
            int picked = i;
            screen.setOnClickListener(v -> showChannels(picked));
        }
        // Without is_player, every screen stays empty until a channel is picked for it.
        if (getIntent().getBooleanExtra("is_player", false)) {
            play(0, getIntent().getStringExtra("stream_id"));
        }
    }

    /** The live player's channel list; the chosen channel plays in screen. */
    public void showChannels(int screen) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_player_list);
        dialog.findViewById(R.id.iv_list_close).setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_player_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The returned position indexes AppConfig.channels, the same list the adapter shows, so
        // the pick maps straight to its streamId.
        recyclerView.setAdapter(new ChannelListAdapter(this, AppConfig.channels, (ItemClickListener) position -> {
            dialog.dismiss();
            play(screen, AppConfig.channels.get(position).streamId);
        }, (byte) 0));
        dialog.show();
        // -1, -1 is MATCH_PARENT, so the list fills the screen; the size is set after show().
        dialog.getWindow().setLayout(-1, -1);
    }

    /** Plays streamId in screen with sound and mutes the other screens. */
    public void play(int screen, String streamId) {
        // For a playlist login the stream id is played as the URL itself; other logins build the
        // URL with PlayerLiveActivity.liveUrl.
        String url = settings.getLoginType().equals("playlist") ? streamId : PlayerLiveActivity.liveUrl(settings, streamId);
        try {
            players[screen].setMediaSource(PlayerLiveActivity.liveSource(url));
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
        // The new source replaces whatever this screen played before, and playback starts as soon
        // as it is ready.
        players[screen].prepare();
        players[screen].setPlayWhenReady(true);
        // For example, play(2, id) sets the volumes to 0, 0, 1, 0, so only the third screen is
        // heard.
        for (int i = 0; i < players.length; i++) {
            players[i].setVolume(i == screen ? 1f : 0f);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ExoPlayer player : players) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ExoPlayer player : players) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ExoPlayer player : players) {
            player.release();
        }
    }
}

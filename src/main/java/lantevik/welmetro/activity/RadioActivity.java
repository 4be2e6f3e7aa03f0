/*
 * onCreate reads the saved live stream list from the settings preferences (key json_live), keeps
 * the radio entries as ChannelItems and shows them through RadioAdapter. startPlayback plays the
 * station at AppConfig.playPosition in AppConfig.playList, building its URL from the login
 * settings; togglePlay flips the play state and the button icon. The one ExoPlayer is a static
 * field created in onCreate. onDestroy releases it, clears it and gives up the audio focus
 * requested when a station starts.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.dialog.LiveChannelDialog;
import base.ActivityWrapper;
import callback.ActivityCallback;
import config.AppConfig;
import item.ChannelItem;
import lantevik.welmetro.R;
import radio.RadioAdapter;
import welmetro.ui.handlers.AudioFocusListener;

/**
 * The radio stations of the signed-in account (its live streams of type "radio_streams"); a pick
 * plays the station (ActionClickListener case 8), the button pauses and resumes it.
 */
public class RadioActivity extends ActivityWrapper {

    /**
     * Static, so it is reachable without the activity instance. It is null after onDestroy until
     * the next onCreate.
     */
    public static ExoPlayer player;

    public ArrayList items = new ArrayList();
    public LiveChannelDialog settings;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    public ImageView playButton;
    public TextView nowPlaying;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new LiveChannelDialog(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusListener(this);
        player = new ExoPlayer.Builder(this).build();
        playButton = findViewById(R.id.iv_radio_play);
        nowPlaying = findViewById(R.id.tv_radio_now);
        playButton.setOnClickListener(v -> togglePlay());
        try {
            // A missing json_live is parsed as "[]", giving an empty station list rather than an
            // exception.
            String json = ((SharedPreferences) settings.sharedPreferences).getString("json_live", null);
            JSONArray streams = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                // Only entries whose stream_type is exactly "radio_streams" are kept. optString
                // returns "" for a missing field, so such an entry is skipped, and a missing name
                // or id becomes "".
                if ("radio_streams".equals(stream.optString("stream_type"))) {
                    items.add(new ChannelItem(stream.optString("name"), stream.optString("stream_id"), stream.optString("category_id")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RadioAdapter(items, new ActivityCallback(this)));
        // With no stations, the list is hidden and tv_empty is shown instead.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Plays AppConfig.playList at AppConfig.playPosition. */
    public void startPlayback() {
        ChannelItem station = (ChannelItem) AppConfig.playList.get(AppConfig.playPosition);
        String url;
        // Three URL forms. With server URL S, user u, password p and stream id 5: a playlist login
        // plays the stream id itself; is_xui (true by default) gives S + "u/p/5.ts"; otherwise the
        // result is S + "live/u/p/5.ts".
        if (settings.getLoginType().equals("playlist")) {
            url = station.streamId;
        } else if (((SharedPreferences) settings.sharedPreferences).getBoolean("is_xui", true)) {
            url = settings.getServerUrl() + settings.getUserName() + "/" + settings.getPassword() + "/" + station.streamId + ".ts";
        } else {
            url = settings.getServerUrl() + "live/" + settings.getUserName() + "/" + settings.getPassword() + "/" + station.streamId + ".ts";
        }
        nowPlaying.setText(station.name);
        // Audio focus is requested on every start, and focusListener receives later focus changes.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        playButton.setImageResource(R.drawable.ic_radio_pause);
    }

    /** Pauses a playing (or starting) station, resumes a paused one. */
    public void togglePlay() {
        // getPlayWhenReady is also true while a station is still buffering, so a press then pauses
        // it. For example, right after startPlayback it is true; one press makes it false and
        // shows the play icon.
        boolean play = !player.getPlayWhenReady();
        player.setPlayWhenReady(play);
        playButton.setImageResource(play ? R.drawable.ic_radio_pause : R.drawable.ic_radio_play);
    }

    @Override
    protected void onDestroy() {
        // Focus is given up before the player is released, using the same listener that
        // startPlayback registered.
        audioManager.abandonAudioFocus(focusListener);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}

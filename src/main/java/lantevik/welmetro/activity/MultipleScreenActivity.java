package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import base.ActivityWrapper;
import config.AppConfig;
import lantevik.welmetro.R;
import model.ChannelItem;

/**
 * The multi-screen, opened from the live player (PlayerLiveClickListener case 5) with is_player
 * and the playing channel's stream_id; it names that channel.
 */
public class MultipleScreenActivity extends ActivityWrapper {

    public String streamId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamId = getIntent().getStringExtra("stream_id");
        TextView title = findViewById(R.id.tv_multi_screen_channel);
        for (ChannelItem channel : AppConfig.channels) {
            if (channel.streamId.equals(streamId)) {
                title.setText(channel.name);
            }
        }
    }
}

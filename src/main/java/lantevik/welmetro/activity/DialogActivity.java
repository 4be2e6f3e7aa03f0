package lantevik.welmetro.activity;

import android.os.Bundle;

import base.ActivityWrapper;
import lantevik.welmetro.R;
import utils.NetworkUtils;

/**
 * A notice shown over an empty screen (text in extra "message"): its buttons open
 * AppConfig.LINK_URL, try again, or close the screen. Trying again closes the screen once the
 * device is online.
 */
public class DialogActivity extends ActivityWrapper {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.bumptech.glide.d_2.notice(this, message());
    }

    public void reload() {
        if (NetworkUtils.isConnected(this)) {
            finish();
        } else {
            com.bumptech.glide.d_2.notice(this, message());
        }
    }

    private String message() {
        String message = getIntent().getStringExtra("message");
        return message != null ? message : getString(R.string.notice_default);
    }
}

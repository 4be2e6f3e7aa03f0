/*
 * Shows the notice text from the starting intent or a default one, and lets the user retry. The
 * notice's buttons act through this screen, and reload() asks for the config again by starting
 * BackgroundTask kind 9.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;

import app.listeners.BackgroundTask;
import base.ActivityWrapper;
import lantevik.welmetro.R;

/**
 * The app config's notice, shown at start over an empty screen (text in extra "message"): its
 * buttons open AppConfig.LINK_URL, try again, or close the screen and with it the app. Trying
 * again asks for the config again and goes on to the menu once no notice comes.
 */
public class DialogActivity extends ActivityWrapper {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // message() never returns null: when the caller sent no "message" extra,
        // R.string.notice_default is shown instead.
        com.bumptech.glide.d_2.notice(this, message());
    }

    public void reload() {
        new BackgroundTask(this, 9).execute();
    }

    private String message() {
        String message = getIntent().getStringExtra("message");
        return message != null ? message : getString(R.string.notice_default);
    }
}

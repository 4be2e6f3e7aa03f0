/*
 * Starts the app by showing the splash layout and, right after the base setup, launching one
 * background task whose result decides which screen the app opens next.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;

import app.listeners.BackgroundTask;
import base.ActivityWrapper;
import lantevik.welmetro.R;

/**
 * The start screen: asks the maker's service once for the app config (BackgroundTask kind 9),
 * which then opens the login-method menu, or the config's notice.
 */
public class SplashActivity extends ActivityWrapper {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BackgroundTask(this, 9).execute();
    }
}

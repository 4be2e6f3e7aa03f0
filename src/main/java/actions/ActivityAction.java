/*
 * Runs one of several screen actions, chosen by kind, either directly or from a confirm dialog,
 * since onConfirm only calls run. Only kind 9 does anything. It casts activity to
 * SettingMultiScreenActivity, so the kind and the object passed in must match or that cast fails.
 */
package actions;

import android.content.SharedPreferences;

import app.ui.listeners.ConfirmCallback;
import lantevik.welmetro.activity.setting.SettingMultiScreenActivity;

/**
 * An action confirmed in a dialog (d_2.g); {@code kind} picks it, {@code activity} is its screen.
 */
public final class ActivityAction implements Runnable, ConfirmCallback {

    public final int kind;
    public final Object activity;

    public ActivityAction(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The dialog's confirm button runs the action. */
    @Override
    public void onConfirm() {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // Multi-screen settings, reset confirmed: the option goes back to off.
                SettingMultiScreenActivity screen = (SettingMultiScreenActivity) activity;
                screen.screenBox.setChecked(false);
                ((SharedPreferences.Editor) screen.sharedPref.editor).putBoolean("is_screen", false).apply();
                return;
            }
            // Every other kind returns without acting.
            default:
                return;
        }
    }
}

/*
 * Click handler for a DialogActivity's buttons. Each branch first calls dismiss on d_2.a and then
 * either opens AppConfig.LINK_URL in a viewing app or finishes the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.welmetro.activity.DialogActivity;

import config.AppConfig;

public final class DialogActivityActionListener implements View.OnClickListener {

    public final DialogActivity activity;
    public final int mode;

    // Mode 0 opens the configured link; all other modes finish the activity
    public DialogActivityActionListener(DialogActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                com.bumptech.glide.d_2.a.dismiss();
                // ACTION_VIEW with a parsed Uri lets the system choose an app that can open the
                // link. The activity stays open in this branch, unlike every other mode.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.LINK_URL));
                activity.startActivity(intent);
            }
            // Modes 1 to 5 and any other value all dismiss and then finish, so the behaviour is
            // the same for any non-zero mode.
            case 1 -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
            case 2 -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
            case 3 -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
            case 4 -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
            case 5 -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
            default -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
        }
    }
}

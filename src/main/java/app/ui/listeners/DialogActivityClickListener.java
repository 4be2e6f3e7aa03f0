/*
 * Click handler that calls dismiss on d_2.a and then reloads the DialogActivity held by the
 * ActivityCallback. Both modes take the same two steps.
 */
package app.ui.listeners;

import android.view.View;

import lantevik.welmetro.activity.DialogActivity;

import callback.ActivityCallback;

public final class DialogActivityClickListener implements View.OnClickListener {

    public final ActivityCallback holder;
    public final int mode;

    public DialogActivityClickListener(ActivityCallback holder, int mode) {
        this.mode   = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // holder.activity is cast to DialogActivity at click time, so the callback must hold
            // that activity type or the click throws ClassCastException.
            case 0 -> {
                com.bumptech.glide.d_2.a.dismiss();
                ((DialogActivity) holder.activity).reload();
            }
            default -> {
                com.bumptech.glide.d_2.a.dismiss();
                ((DialogActivity) holder.activity).reload();
            }
        }
    }
}

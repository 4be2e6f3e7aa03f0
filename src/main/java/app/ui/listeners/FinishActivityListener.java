/*
 * Click handler that calls dismiss on d_2.a and then finishes the given activity. Both mode
 * branches run the same two steps in that order.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

public final class FinishActivityListener implements View.OnClickListener {

    public final Activity activity;
    public final int mode;

    public FinishActivityListener(Activity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
            default -> {com.bumptech.glide.d_2.a.dismiss();activity.finish();}
        }
    }
}

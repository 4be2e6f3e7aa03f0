/*
 * Runnable for the single-URL screen. Mode 0 navigates back to SingleStreamActivity and finishes
 * the current activity, the same exit as the back button in AddSingleURLClickListener. Any other
 * mode swaps which of two views is visible and, on devices NetworkUtils reports as TV boxes, moves
 * focus to a third view.
 */
package welmetro.ui.handlers;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.ui.SingleStreamActivity;
import utils.NetworkUtils;

public final class AddSingleURLRunnable implements Runnable {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleURLRunnable(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
            default -> {
                activity.findViewById(2131362152).setVisibility(View.VISIBLE);
                activity.findViewById(2131362436).setVisibility(View.GONE);

                // Explicit focus is requested only on TV boxes, so other devices keep their
                // default focus.
                if (NetworkUtils.isTvBox(activity)) {
                    activity.findViewById(2131362265).requestFocus();
                }
            }
        }
    }
}

/*
 * Click handler whose every mode, 0 to 15 and any other value, only calls dismiss on d_2.a. No
 * callback, activity or dialog reference is involved.
 */
package app.ui.listeners;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Each call site can build the listener with its own number, but the value does not change
     * what a click does.
     */
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> com.bumptech.glide.d_2.a.dismiss();
            case 1 -> com.bumptech.glide.d_2.a.dismiss();
            case 2 -> com.bumptech.glide.d_2.a.dismiss();
            case 3 -> com.bumptech.glide.d_2.a.dismiss();
            case 4 -> com.bumptech.glide.d_2.a.dismiss();
            case 5 -> com.bumptech.glide.d_2.a.dismiss();
            case 6 -> com.bumptech.glide.d_2.a.dismiss();
            case 7 -> com.bumptech.glide.d_2.a.dismiss();
            case 8 -> com.bumptech.glide.d_2.a.dismiss();
            case 9 -> com.bumptech.glide.d_2.a.dismiss();
            case 10 -> com.bumptech.glide.d_2.a.dismiss();
            case 11 -> com.bumptech.glide.d_2.a.dismiss();
            case 12 -> com.bumptech.glide.d_2.a.dismiss();
            case 13 -> com.bumptech.glide.d_2.a.dismiss();
            case 14 -> com.bumptech.glide.d_2.a.dismiss();
            case 15 -> com.bumptech.glide.d_2.a.dismiss();
            default -> com.bumptech.glide.d_2.a.dismiss();
        }
    }
}

/*
 * Click handler for up to five options. The mode, fixed at construction, maps to a one-based
 * option number that is passed to ChoiceListener.onOptionSelected before dismiss is called on
 * d_2.a.
 */
package app.ui.listeners;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    public final ChoiceListener listener;
    public final int mode;

    public ChoiceClickListener(ChoiceListener listener, int mode) {
        this.mode     = mode;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Mode is zero-based and the reported position is one-based: mode 2 reports 3, and any
        // mode outside 0 to 3, such as 7 or -1, reports 5.
        switch (mode) {
            case 0 -> {listener.onOptionSelected(1);com.bumptech.glide.d_2.a.dismiss();}
            case 1 -> {listener.onOptionSelected(2);com.bumptech.glide.d_2.a.dismiss();}
            case 2 -> {listener.onOptionSelected(3);com.bumptech.glide.d_2.a.dismiss();}
            case 3 -> {listener.onOptionSelected(4);com.bumptech.glide.d_2.a.dismiss();}
            default -> {listener.onOptionSelected(5);com.bumptech.glide.d_2.a.dismiss();}
        }
    }
}

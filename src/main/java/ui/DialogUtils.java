/*
 * Static helpers that act only on the views passed in and keep no state. Screens call them after
 * inflating a list or creating a dialog.
 */
package ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

/**
 * List and dialog set-up shared by the screens.
 */
public final class DialogUtils {

    /** Rows fade in when the list is laid out (again). */
    public static void configure(RecyclerView recyclerView) {
        // The 0.1 delay starts each row's fade a tenth of the way into the previous row's fade, so
        // rows appear one after another rather than all at once.
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(recyclerView.getContext(), android.R.anim.fade_in), 0.1f);
        // This replaces any earlier layout animation; it plays on the next layout pass.
        recyclerView.setLayoutAnimation(controller);
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        configure(recyclerView);
    }

    /** Shows the list, or while it is empty a fresh layout_empty in container instead. */
    public static void showListOrEmpty(RecyclerView list, FrameLayout container, boolean empty) {
        if (!empty) {
            list.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // Clearing first means repeated empty calls keep a single empty view instead of
            // stacking them.
            container.removeAllViews();
            // Inflating against container without attaching keeps layout_empty's own layout
            // params; addView then attaches it once.
            container.addView(LayoutInflater.from(container.getContext()).inflate(R.layout.layout_empty, container, false));
        }
    }

    /** Gives a dialog's window the background colour colorRes. */
    public static void setBackground(Dialog dialog, int colorRes) {
        // When getWindow returns null, nothing changes.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(dialog.getContext(), colorRes)));
        }
    }
}

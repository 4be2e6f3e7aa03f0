package ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List and dialog set-up shared by the screens.
 */
public final class DialogUtils {

    /** Rows fade in when the list is laid out (again). */
    public static void configure(RecyclerView recyclerView) {
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(recyclerView.getContext(), android.R.anim.fade_in), 0.1f);
        recyclerView.setLayoutAnimation(controller);
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        configure(recyclerView);
    }

    /** Gives a dialog's window the background colour colorRes. */
    public static void setBackground(Dialog dialog, int colorRes) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(dialog.getContext(), colorRes)));
        }
    }
}

/*
 * Collects the dialog helpers and frame capture as static methods. Every dialog is built through
 * show(), which stores it in the static field a, so the button listeners can dismiss whichever
 * dialog is current. Opening a new dialog replaces that reference. Frame capture finds the
 * PlayerView in the activity's window and copies its video surface. The copy is synchronous for a
 * TextureView and asynchronous through PixelCopy for a SurfaceView, and both paths end in
 * saveFrame, which writes the PNG or shows a failure toast.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import actions.ActivityAction;
import app.ui.listeners.ActionDismissListener;
import app.ui.listeners.BackKeyListener;
import app.ui.listeners.ChoiceClickListener;
import app.ui.listeners.ChoiceListener;
import app.ui.listeners.DialogActivityActionListener;
import app.ui.listeners.DialogActivityClickListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.FinishActivityListener;
import callback.ActivityCallback;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.DialogActivity;

/**
 * The app's dialog helpers: the one global dialog {@link #a} that the dialog listeners dismiss,
 * the exit dialog, the confirm dialog, the choice dialog, DialogActivity's notice, frame capture and
 * a debug log.
 */
public final class d_2 {

    /**
     * This is the log tag that w() uses.
     */
    private static final String TAG = "welmetro";

    /** The dialog showing now; the dialog button listeners dismiss it. */
    public static Dialog a;

    /** Saves the frame the player shows as a PNG in the app's pictures folder. */
    public static void b(Activity activity, Player player, boolean live) {
        // The PlayerView is found by searching the window's views, so the caller does not need to
        // pass it in.
        PlayerView playerView = findPlayerView(activity.getWindow().getDecorView());
        // Any missing piece ends the capture with a failure toast and no file. The player object
        // is only checked for null here and is not used further.
        if (player == null || playerView == null || playerView.getVideoSurfaceView() == null) {
            Toast.makeText(activity, activity.getString(R.string.capture_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        View surface = playerView.getVideoSurfaceView();
        // This is the app's own external pictures folder, so no storage permission is requested.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Each file is named with a prefix of live_ or video_, then the current time in
        // yyyyMMdd_HHmmss form, then .png. Locale.US keeps the digits in ASCII. Two captures
        // within the same second use the same name, and the second overwrites the first.
        String name = (live ? "live_" : "video_")
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
        File file = new File(dir, name);
        // A TextureView returns its bitmap directly, and getBitmap can give null, which saveFrame
        // reports as a failure.
        if (surface instanceof TextureView) {
            saveFrame(activity, ((TextureView) surface).getBitmap(), file);
        } else if (surface instanceof SurfaceView && surface.getWidth() > 0 && surface.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            // PixelCopy runs asynchronously, and its result comes back on the main looper because
            // saveFrame shows toasts. Only SUCCESS passes the bitmap through.
            PixelCopy.request((SurfaceView) surface, bitmap, result -> saveFrame(activity,
                    result == PixelCopy.SUCCESS ? bitmap : null, file), new Handler(Looper.getMainLooper()));
        } else {
            // Any other surface type, or a SurfaceView that has not been laid out, is reported as
            // a failed capture.
            saveFrame(activity, null, file);
        }
    }

    private static PlayerView findPlayerView(View view) {
        if (view instanceof PlayerView) {
            return (PlayerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched depth-first in their order, so the first PlayerView found in
            // the tree is the one used.
            for (int i = 0; i < group.getChildCount(); i++) {
                PlayerView found = findPlayerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void saveFrame(Activity activity, Bitmap bitmap, File file) {
        // A null bitmap stands for any failed capture, so every failure path shows the same toast.
        if (bitmap == null) {
            Toast.makeText(activity, activity.getString(R.string.capture_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // try-with-resources closes the stream even when writing fails. An IOException, for
        // example when the folder is unavailable, gives the failure toast.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(activity, activity.getString(R.string.capture_saved) + " " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(activity, activity.getString(R.string.capture_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This only builds the dialog. Callers add their listeners and then call show() on it.
     */
    private static Dialog show(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // The reference is stored before the dialog is shown, so its buttons, which dismiss a,
        // close this dialog.
        a = dialog;
        return dialog;
    }

    /** The exit dialog: Yes closes the screen, No closes the dialog. */
    public static void d(Activity activity) {
        Dialog dialog = show(activity, R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_exit_yes).setOnClickListener(new FinishActivityListener(activity, 0));
        dialog.findViewById(R.id.btn_exit_no).setOnClickListener(new DismissClickListener(0));
        dialog.show();
        // Focus is moved after show(), once the dialog's window exists, so that selecting straight
        // away does not close the screen.
        dialog.findViewById(R.id.btn_exit_no).requestFocus();
    }

    /** The confirm dialog: Yes closes the dialog and runs the action, No closes the dialog. */
    public static void g(Activity activity, ActivityAction action) {
        Dialog dialog = show(activity, R.layout.dialog_confirm);
        // Action and dismissal are both left to ActionDismissListener, with mode 1.
        dialog.findViewById(R.id.btn_confirm_yes).setOnClickListener(new ActionDismissListener(action, 1));
        dialog.findViewById(R.id.btn_confirm_no).setOnClickListener(new DismissClickListener(0));
        dialog.show();
    }

    /** A choice of up to five options (checked: the current one, 1-based); Back leaves it as it is. */
    public static void choice(Activity activity, String title, String[] options, int checked, ChoiceListener listener) {
        // This uses the same show() helper, so the choice dialog also becomes the current dialog.
        Dialog dialog = show(activity, R.layout.dialog_choice);
        ((TextView) dialog.findViewById(R.id.tv_choice_title)).setText(title);
        int[] rows = {R.id.tv_choice_1, R.id.tv_choice_2, R.id.tv_choice_3, R.id.tv_choice_4, R.id.tv_choice_5};
        // The loop runs over the five rows, not over the options, so options beyond the fifth are
        // never shown.
        for (int i = 0; i < rows.length; i++) {
            CheckedTextView row = dialog.findViewById(rows[i]);
            if (i < options.length) {
                row.setText(options[i]);
                // checked is 1-based. For example, with three options and checked 2, the second
                // row is checked and rows four and five are hidden, while a checked value of 0
                // leaves every row unchecked.
                row.setChecked(i + 1 == checked);
                // Each listener gets its 0-based row index, which is one less than the checked
                // numbering.
                row.setOnClickListener(new ChoiceClickListener(listener, i));
            } else {
                // Rows with no option are removed from the layout, not just left blank.
                row.setVisibility(View.GONE);
            }
        }
        // The key listener reports Back to the same listener, so the owner sees Back as well as
        // the choices.
        dialog.setOnKeyListener(new BackKeyListener(listener));
        dialog.show();
    }

    /** The notice of DialogActivity: open its link, try again, or close the screen. */
    public static void notice(DialogActivity activity, String message) {
        Dialog dialog = show(activity, R.layout.dialog_notice);
        // This overrides the cancelable setting that show() applied, so the notice can only close
        // through its buttons.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_notice_message)).setText(message);
        dialog.findViewById(R.id.btn_notice_open).setOnClickListener(new DialogActivityActionListener(activity, 0));
        // The retry button's listener wraps the activity in an ActivityCallback, while the open
        // and close buttons use the activity directly, with modes 0 and 1.
        dialog.findViewById(R.id.btn_notice_retry).setOnClickListener(new DialogActivityClickListener(new ActivityCallback(activity), 0));
        dialog.findViewById(R.id.btn_notice_close).setOnClickListener(new DialogActivityActionListener(activity, 1));
        dialog.show();
    }

    /** Debug log line. */
    public static void w(String message) {
        // Logs at debug level under the app's tag, with no check of the build type.
        Log.d(TAG, message);
    }
}

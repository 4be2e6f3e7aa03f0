/*
 * Extends media3's PlayerView with a volume message drawn in its error-message TextView, a key
 * filter that keeps four media keys away from the controller, and left-half vertical swipes that
 * step the brightness. Every touch goes to a GestureDetector built in the constructor with this
 * view as its listener. Only onScroll acts on those touches: it passes a fraction of the view's
 * height to the BrightnessListener given through setBrightnessControl.
 */
package lantevik.welmetro.util.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.ui.util.TaggedHolder;
import controls.BrightnessListener;
import lantevik.welmetro.R;

/**
 * The players' view: media3's PlayerView with the volume message the player keys show (its icon
 * and boost highlight), a vertical swipe on the left half for the screen brightness, and the names
 * under which the players call its controller methods.
 */
public class CustomPlayerView extends PlayerView implements GestureDetector.OnGestureListener {

    /** Hides the volume message; each player posts it under one of these names. */
    public final Runnable hideMessageRunnable = () -> setCustomErrorMessage(null);
    /**
     * All four names refer to one Runnable instance, so removeCallbacks under any name also
     * cancels a post made under another.
     */
    public final Runnable volumeHideRunnable = hideMessageRunnable;
    public final Runnable clearMessageRunnable = hideMessageRunnable;
    public final Runnable volumeMessageRunnable = hideMessageRunnable;

    /** Volume-up presses in a row that left the volume as it was; each player counts under one name. */
    public int volumeUpsInRow;
    /**
     * These are separate ints, not aliases, and each keeps its own count.
     */
    public int volumeUpRepeats;
    public int volumeUpCount;
    public int volumeUpRepeatCount;

    private final GestureDetector gestureDetector;
    private BrightnessListener brightnessControl;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = (GestureDetector) new TaggedHolder(context, this).value;
    }

    public void setBrightnessControl(BrightnessListener brightnessControl) {
        // Until this runs the field is null and onScroll ignores every swipe.
        this.brightnessControl = brightnessControl;
    }

    /** The volume message's icon: sound on, or muted at volume 0. */
    public void setIconVolume(boolean volumeActive) {
        TextView message = findViewById(R.id.exo_error_message);
        message.setCompoundDrawablesRelativeWithIntrinsicBounds(
                volumeActive ? R.drawable.ic_volume_up : R.drawable.ic_volume_off, 0, 0, 0);
    }

    /** The volume message shows in the highlight colour while the loudness boost is on. */
    public void setHighlight(boolean highlight) {
        TextView message = findViewById(R.id.exo_error_message);
        message.setTextColor(highlight ? Color.RED : Color.WHITE);
    }

    /** Next, previous, rewind and fast forward go to the player screen's own keys, not to the controller. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Returning false without calling super keeps PlayerView and its controller from
                // seeing these keys, on both down and up. The event then goes on to the activity's
                // own key handling.
                return false;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; super still runs, so PlayerView's normal touch
        // handling is kept.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /** A vertical swipe on the left half changes the brightness: up raises it, a full height by 100 %. */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The swipe is ignored unless it starts at or left of the middle and moves more vertically
        // than horizontally. On a 1920-px-wide view a start at x 1000 (past 960) fails, and equal
        // distances fail too.
        if (brightnessControl == null || e1 == null || e1.getX() > getWidth() / 2f
                || Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        // distanceY is the previous y minus the current y, so moving up gives a positive value; a
        // 50-px step on a 1000-px-high view passes 0.05.
        brightnessControl.change(distanceY / getHeight());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

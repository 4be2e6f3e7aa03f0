/*
 * A single Runnable that dispatches on kind. Kind 4 expects activity to be a
 * PlayerEpisodesActivity; every other kind does nothing.
 */
package task;

import lantevik.welmetro.activity.player.PlayerEpisodesActivity;

/**
 * Work posted on a screen; {@code kind} picks it, {@code activity} is the screen.
 */
public final class ActivityTask implements Runnable {

    public final int kind;
    public final Object activity;

    public ActivityTask(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // If activity is the wrong screen type, the cast throws ClassCastException when the task
        // runs, not when it is built.
        switch (kind) {
            case 4:
                // Episode autoplay: go on to the next episode.
                ((PlayerEpisodesActivity) activity).handleControlClick();
                return;
            default:
                return;
        }
    }
}

/*
 * Receives a dialog result as a picked position. Implementers get UnlockCallback for free, as a
 * refresh.
 */
package callbacks;

import app.ui.listeners.UnlockCallback;

/**
 * A dialog's result: a picked position, or the parental lock opened, which loads the selected
 * (now unlocked) content again.
 */
public interface ResultListener extends UnlockCallback, RefreshListener {

    void onClick(int position);

    /**
     * When the lock opens, onRefresh is called, so implementers only write the reload once.
     */
    @Override
    default void onUnlocked() {
        onRefresh();
    }
}

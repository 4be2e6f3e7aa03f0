/*
 * Called when the parental-lock password is entered correctly.
 */
package app.ui.listeners;

/**
 * Told when the parental-lock password was entered right (EditTextClickListener mode 0).
 */
public interface UnlockCallback {

    void onUnlocked();
}

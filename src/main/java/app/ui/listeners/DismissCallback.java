/*
 * Callback run after a dialog dismissal, as CallbackClickListener uses it.
 */
package app.ui.listeners;

public interface DismissCallback {
    void onDismissed();
}

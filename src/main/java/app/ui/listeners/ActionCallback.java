/*
 * Tells an option dialog's owner that the dialog closed on its option button.
 */
package app.ui.listeners;

/**
 * The owner of an option dialog, told after the dialog closed on its option button (OptionClickListener).
 */
public interface ActionCallback {

    void onAction();
}

/*
 * Tells a confirm dialog's owner that its confirm button was pressed.
 */
package app.ui.listeners;

/**
 * The owner of a confirm dialog, told when its confirm button is pressed (ActionDismissListener).
 */
public interface ConfirmCallback {

    void onConfirm();
}

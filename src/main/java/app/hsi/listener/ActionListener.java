/*
 * Callback pair for a user confirming or dismissing an action.
 */
package app.hsi.listener;

public interface ActionListener {
    void onConfirm();
    void onDismiss();
}

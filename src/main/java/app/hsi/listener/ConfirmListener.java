/*
 * Callback pair fired when a confirmation is accepted or cancelled.
 */
package app.hsi.listener;

public interface ConfirmListener {
    void onAccept();
    void cancel();
}

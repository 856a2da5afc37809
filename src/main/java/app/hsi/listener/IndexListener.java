/*
 * Reports the position of a selected item to the listener.
 */
package app.hsi.listener;

public interface IndexListener {
    void onIndexSelected(int position);
}

package app.hsi.listener;

/**
 * Delivers a single text message string to the implementing listener.
 */
public interface MessageListener {
    void onMessage(String message);
}

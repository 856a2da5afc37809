package app.hsi.listener;

/**
 * Reports progress to the listener as an integer percentage value.
 */
public interface ProgressListener {
    void onProgress(int percentage);
}

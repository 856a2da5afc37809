package app.vimeo;

/**
 * Callback that returns the loaded video config or an error.
 */

public interface VideoConfigCallback {
    void onConfigLoaded(VideoResponse videoResponse);
    /**
     * Receives both transport failures and non-2xx statuses, each as an IOException.
     */
    void onError(Throwable e);
}

package app.vimeo;

/**
 * Stand-in for the entry point of the Vimeo config extractor that the app vendored (AndroidVimeoExtractor, not
 * served by a registry); DashFragment knew it as app.vimeo.d_2. Written from its callers: a video page URL goes
 * in, the video's player config comes back through the callback.
 */
public class VimeoClient {
    private static VimeoClient instance;

    public static synchronized VimeoClient getInstance() {
        if (instance == null) {
            instance = new VimeoClient();
        }
        return instance;
    }

    /**
     * The video id is the last path segment of videoUrl (https://vimeo.com/567941723). The callback runs on
     * OkHttp's thread.
     */
    public void fetchVideo(String videoUrl, String referer, VideoConfigCallback callback) {
        String videoId = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
        VimeoConfigRequest request = new VimeoConfigRequest();
        request.fetchConfig(videoId, referer).enqueue(new VimeoConfigResponseHandler(this, callback, request));
    }
}

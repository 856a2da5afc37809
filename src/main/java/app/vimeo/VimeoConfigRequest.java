/*
 * Builds an OkHttp call for a video's player config from its id without running it; the caller
 * enqueues or executes the returned Call.
 */
package app.vimeo;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VimeoConfigRequest {
    public VimeoConfigRequest() {
    }

    public Call fetchConfig(String videoId, String referer) {
        // The base comes from the system property hsi.vimeo.base, read on every call.
        String url = String.format(System.getProperty("hsi.vimeo.base", "https://player.vimeo.com/") + "video/%s/config", videoId);
        // A null or empty referer falls back to the video's public page address, built from the
        // same id.
        if (referer == null || referer.isEmpty()) {
            referer = String.format("https://vimeo.com/%s", videoId);
        }
        // A new OkHttpClient is made on every call, so requests share no client.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Referer", referer);
        return client.newCall(requestBuilder.build());
    }
}

package app.vimeo;

import h.Call;
import h.q0;
import h.r0;
import h.v0;

public class VimeoConfigRequest {
    public VimeoConfigRequest() {
    }

    public Call fetchConfig(String videoId, String referer) {
        String url = String.format("https://player.vimeo.com/video/%s/config", videoId);
        // A null or empty referer falls back to the video's page URL built from the same videoId.
        if (referer == null || referer.isEmpty()) {
            referer = String.format("https://vimeo.com/%s", videoId);
        }
        // A new client is built on every call.
        r0 client = new r0(new q0());
        v0 requestBuilder = new v0();
        requestBuilder.e(url);
        requestBuilder.c("Content-Type", "application/json");
        requestBuilder.c("Referer", referer);
        return client.a(requestBuilder.a());
    }
}

package app.vimeo;

import h.Call;
import h.Callback;
import h.Response;

import java.io.IOException;

public class VimeoConfigResponseHandler implements Callback {
    public final VideoConfigCallback callback;
    public final VimeoConfigRequest fetcher;

    public VimeoConfigResponseHandler(VimeoClient client, VideoConfigCallback callback, VimeoConfigRequest fetcher) {
        this.callback = callback;
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any status from 200 through 299 counts as success.
        final boolean isSuccessful = response.d_3 >= 200 && response.d_3 < 300;
        if (!isSuccessful) {
            // map the HTTP status to an error
            int code = response.d_3;
            // 403 maps to restricted playback, 404 to not found, and every other non-2xx status to
            // a generic message.
            callback.onError(code != 403
                    ? code != 404 ? new IOException("An unknown error occurred")
                    : new IOException("Video could not be found") : new IOException("Video has restricted playback"));
            return;
        }
        // onConfigLoaded is reached only for a 2xx status.
        final VideoResponse configData = new VideoResponse(response.h_3.e());
        callback.onConfigLoaded(configData);
    }
}

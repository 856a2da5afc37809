/*
 * Turns the outcome of a config call into exactly one VideoConfigCallback call. Network failures
 * and non-2xx statuses go to onError. A 2xx body is wrapped in a VideoResponse and passed to
 * onConfigLoaded.
 */
package app.vimeo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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
        final boolean isSuccessful = response.code() >= 200 && response.code() < 300;
        if (!isSuccessful) {
            // map the HTTP status to an error
            int code = response.code();
            // A 403 maps to "restricted playback" and a 404 to "not found". Any other non-2xx
            // status, such as 500, gets the unknown-error message.
            callback.onError(code != 403
                    ? code != 404 ? new IOException("An unknown error occurred")
                    : new IOException("Video could not be found") : new IOException("Video has restricted playback"));
            response.close();
            return;
        }
        // string() reads the whole body into memory, and the body can then not be read again.
        final VideoResponse configData = new VideoResponse(response.body().string());
        callback.onConfigLoaded(configData);
    }
}

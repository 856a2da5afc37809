/*
 * Handles a loaded video config for VideoTransparentActivity. It takes the "540p" stream URL and,
 * if that URL is not blank, starts PlayerActivity with it, the title of the tutorial video at the
 * stored position, and a play-button icon. If the lookup yields null, trim throws and the
 * exception is caught and printed, so no player opens. Config load errors are only logged.
 */
package app.callback;

import android.app.Activity;
import android.util.Log;

import app.data.VideoLists;
import app.vimeo.VideoConfigCallback;
import app.vimeo.VideoResponse;
import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.VideoTransparentActivity;
import com.pritavex.hsi.model.Video;
import com.pritavex.hsi.videoplayer.PlayerActivity;

public class VideoResponseCallback implements VideoConfigCallback {
    public final VideoTransparentActivity owner;
    public final int position;

    public VideoResponseCallback(VideoTransparentActivity videoOwner, int i) {
        this.owner = videoOwner;
        this.position = i;
    }

    @Override // app.vimeo.VideoConfigCallback
    public void onConfigLoaded(VideoResponse videoResponse) {
        try {
            String str = videoResponse.streams.get("540p");
            if (!str.trim().equals("")) {
                Activity activity = this.owner;
                activity.startActivity(PlayerActivity.createIntent(activity, str, ((Video) VideoLists.getTutorialVideos().get(this.position)).Title, R.drawable.ic_play_button));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // app.vimeo.VideoConfigCallback
    public void onError(Throwable t) {
        Log.d("Response", t.toString());
    }
}

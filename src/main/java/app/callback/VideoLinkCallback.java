/*
 * Receives a loaded video config for the audio screen. When a 540p stream link is present and not
 * blank, it opens the player with that link, the title of the intro video at the stored index and
 * a play-button icon. Config errors are only logged.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.AudioTransparentActivity;
import com.pritavex.hsi.model.Video;
import com.pritavex.hsi.videoplayer.PlayerActivity;
import app.data.VideoLists;
import app.vimeo.VideoConfigCallback;
import app.vimeo.VideoResponse;

/**
 * Implementation of the {@link VideoConfigCallback} for the case of
 * opening videos in
 * {@link AudioTransparentActivity}.
 *
 */
public class VideoLinkCallback implements VideoConfigCallback
{
    public final AudioTransparentActivity parent;

    public final int index;

    public VideoLinkCallback(AudioTransparentActivity parent, int index)
    {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onConfigLoaded(VideoResponse videoResponse)
    {
        try
        {
            // If there is no 540p entry, link is null and trim throws; the catch below swallows
            // it, so nothing opens.
            final String link = videoResponse.streams.get("540p");

            if (!link.trim().equals(""))
            {
                final AudioTransparentActivity activity = parent;
                // index must be a valid position in the intro video list; an out-of-range index
                // throws and is swallowed by the generic catch.
                final String title = ((Video) VideoLists.getIntroVideos().get(index)).Title;
                final Intent intent = PlayerActivity.createIntent(activity, link, title, R.drawable.ic_play_button);
                activity.startActivity(intent);
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error)
    {
        Log.d("Response", error.toString());
    }
}

/*
 * Once the intro video's player is prepared, sets the video view's alpha to 1, making it fully
 * opaque and revealing it if it had been faded out.
 */
package app.callback;

import android.media.MediaPlayer;

import com.pritavex.hsi.hsi.VideoIntroActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final VideoIntroActivity activity;

    public VideoPreparedListener(VideoIntroActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player)
    {
        activity.videoView.setAlpha(1.0F);
    }
}

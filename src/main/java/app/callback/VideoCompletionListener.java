/*
 * When the intro video finishes playing, leaves the intro screen for sign-up on a new task that
 * clears the existing one. It then applies a slide-left transition, the same navigation the skip
 * button performs.
 */
package app.callback;

import android.content.Intent;
import android.media.MediaPlayer;

import com.pritavex.hsi.hsi.SignUpActivity;
import com.pritavex.hsi.hsi.VideoIntroActivity;
import app.util.AppUtils;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final VideoIntroActivity activity;

    public VideoCompletionListener(VideoIntroActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player)
    {
        activity.startActivity(
                new Intent(activity, SignUpActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );

        AppUtils.slideLeftTransition(activity);
    }
}

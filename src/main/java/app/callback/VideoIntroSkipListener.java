/*
 * Skip button handler on the intro screen. It opens sign-up with NEW_TASK and CLEAR_TASK, so the
 * intro screen leaves the back stack, then applies the slide-left transition. This matches the
 * completion listener, except that it does not wait for playback to end.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.SignUpActivity;
import com.pritavex.hsi.hsi.VideoIntroActivity;
import app.util.AppUtils;

/**
 * A separate class that leaves the {@link VideoIntroActivity}
 * for the {@link SignUpActivity} upon a click.
 *
 */
public final class VideoIntroSkipListener implements View.OnClickListener
{
    public final VideoIntroActivity activity;

    public VideoIntroSkipListener(VideoIntroActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(
                new Intent(activity, SignUpActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );

        AppUtils.slideLeftTransition(activity);
    }

}

/*
 * Runnable that points the intro screen's video view at a given path, draws it above the window
 * and starts playback. It then registers the completion listener that moves on to sign-up. It
 * touches views, so it must run on the UI thread.
 */
package app.callback;

import com.pritavex.hsi.hsi.VideoIntroActivity;

public final class VideoPathRunnable implements Runnable
{
    public final VideoIntroActivity parent;

    public final String videoPath;

    public VideoPathRunnable(VideoIntroActivity parent, String videoPath)
    {
        this.parent = parent;
        this.videoPath = videoPath;
    }

    @Override
    public final void run()
    {
        final VideoIntroActivity activity = parent;
        activity.videoView.setVideoPath(videoPath);
        activity.videoView.setZOrderOnTop(true);
        activity.videoView.start();
        activity.videoView.setOnCompletionListener(
                new VideoCompletionListener(
                        activity
                )
        );
    }
}

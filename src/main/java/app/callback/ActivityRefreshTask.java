package app.callback;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

/**
 * Runnable task that shows the progress indicator of the
 * {@link MembershipDetailsActivity}.
 *
 */
public final class ActivityRefreshTask implements Runnable
{
    public final MembershipDetailsActivity activity;

    public ActivityRefreshTask(MembershipDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * This only shows the progress indicator. Whoever posts it decides which thread it runs on.
     */
    @Override
    public final void run()
    {
        activity.showProgress();
    }

}

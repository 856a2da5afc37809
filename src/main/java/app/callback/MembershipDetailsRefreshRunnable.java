/*
 * Runnable that PurchaseUpdateListener posts to the UI thread; it only hides the membership
 * screen's progress indicator.
 */
package app.callback;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

public final class MembershipDetailsRefreshRunnable implements Runnable {
    public final MembershipDetailsActivity activity;

    public MembershipDetailsRefreshRunnable(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.hideProgress();
    }
}

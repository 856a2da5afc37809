package app.callback;

import android.view.View;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

/**
 * Queries the user's subscriptions. If the client is not ready, the listener still gets a result
 * with an empty list.
 */
public final class MembershipSubsQueryClickListener implements View.OnClickListener {
    public final MembershipDetailsActivity activity;

    public MembershipSubsQueryClickListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MembershipDetailsActivity membershipDetailsActivity = this.activity;
        // Progress is shown before the query, and nothing in this method hides it.
        membershipDetailsActivity.showProgress();
        PurchaseRestoreListener listener = new PurchaseRestoreListener(membershipDetailsActivity);
        // A client that is not ready still answers the listener, with an empty list.
        membershipDetailsActivity.billingClient.queryPurchasesAsync("subs", listener);
    }
}

/*
 * Click handler that starts a yearly purchase. It calls MembershipDetailsActivity.launchPurchase
 * with the id from the activity's userSession and BillingPeriod.Yearly.
 */
package app.callback;

import android.view.View;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

public final class MembershipYearlyClickListener implements View.OnClickListener {
    public final MembershipDetailsActivity activity;

    public MembershipYearlyClickListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MembershipDetailsActivity membershipDetailsActivity = this.activity;
        membershipDetailsActivity.launchPurchase(membershipDetailsActivity.userSession.getId(), MembershipDetailsActivity.BillingPeriod.Yearly);
    }
}

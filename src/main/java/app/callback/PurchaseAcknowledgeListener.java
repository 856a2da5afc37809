package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

/**
 * Receives the acknowledgement result. Code 0 is logged as acknowledged, and any other code goes
 * to logBillingResult.
 */
public final class PurchaseAcknowledgeListener {
    public final MembershipDetailsActivity activity;

    public PurchaseAcknowledgeListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    public final void onAcknowledged(d.a.a.a.f_2 billingResult) {
        MembershipDetailsActivity activity = this.activity;
        if (billingResult.a == 0) {
            Log.d(MembershipDetailsActivity.TAG, "Purchase acknowledged");
        } else {
            activity.logBillingResult("Failed to acknowledge purchase", billingResult);
        }
    }
}

/*
 * Receives the Play Billing result of acknowledging a purchase that PurchaseUpdateListener
 * started. Response code 0 (OK) is logged as success. Any other code goes to the activity's
 * logBillingResult with a failure message.
 */
package app.callback;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import com.pritavex.hsi.hsi.MembershipDetailsActivity;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final MembershipDetailsActivity activity;

    public PurchaseAcknowledgeListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MembershipDetailsActivity activity = this.activity;
        if (billingResult.getResponseCode() == 0) {
            Log.d(MembershipDetailsActivity.TAG, "Purchase acknowledged");
        } else {
            activity.logBillingResult("Failed to acknowledge purchase", billingResult);
        }
    }
}

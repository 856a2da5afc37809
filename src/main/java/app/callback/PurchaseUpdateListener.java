/*
 * Reacts to Play Billing purchase updates for MembershipDetailsActivity. With response code 0
 * (OK), each non-null purchase that is not pending is acknowledged when a billing client exists.
 * When the device is connected, progress is then hidden on the UI thread and the purchase is sent
 * to the server. Pending purchases only show a short toast, and any other response code goes to
 * logBillingResult.
 */
package app.callback;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import app.util.AppUtils;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final MembershipDetailsActivity activity;

    public PurchaseUpdateListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        MembershipDetailsActivity activity = this.activity;
        final String tag = MembershipDetailsActivity.TAG;
        if (billingResult.getResponseCode() == 0) {
            Log.d(tag, "New purchase");
            // An empty list makes the loop do nothing.
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                if (purchase != null) {
                    int state = 1;
                    // purchaseState 4 marks a pending purchase
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        if (activity.billingClient != null) {
                            String token = purchase.getPurchaseToken();
                            if (token == null) {
                                // A purchase without a token throws here and ends the whole
                                // callback, so later purchases in the list are not handled.
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            Log.d(tag, "Acknowledging purchase...");
                            PurchaseAcknowledgeListener acknowledgeListener = new PurchaseAcknowledgeListener(activity);
                            // Every failure reaches the acknowledge listener, so each one still gets
                            // logged.
                            activity.billingClient.acknowledgePurchase(params, acknowledgeListener);
                        }
                        // Without a connection, the purchase may still be acknowledged, but it is
                        // not sent to the server and progress stays shown.
                        if (AppUtils.isConnected(activity)) {
                            activity.runOnUiThread(new MembershipDetailsRefreshRunnable(activity));
                            activity.sendPurchaseToServer(purchase);
                        }
                    } else {
                        // This branch is reached only for PENDING purchases, so state becomes 2
                        // and the toast text is "2".
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            state = 2;
                        }
                        Toast.makeText(activity, state == 2 ? "2" : "0", 0).show();
                    }
                }
            }
            return;
        }
        activity.logBillingResult("Failed to make purchase", billingResult);
    }
}

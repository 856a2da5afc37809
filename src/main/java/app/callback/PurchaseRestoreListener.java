/*
 * Handles the billing library's answer to a purchase query when restoring a membership. On an OK
 * result it sends the first purchase to the server, adding a log warning if there were several,
 * and logs when there are none. Any other result is logged through the activity. In every case it
 * then posts a MembershipDetailsRefreshRunnable to the UI thread, so the screen is updated on the
 * main thread whatever thread delivers this callback.
 */
package app.callback;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

/**
 * Non-inner class encapsulating the functionality
 * to be run when a purchase restore attempt comes back.
 *
 */
public final class PurchaseRestoreListener implements PurchasesResponseListener
{
    public final MembershipDetailsActivity activity;

    public PurchaseRestoreListener(MembershipDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult,
                                          List<Purchase> purchaseList)
    {
        final String tag = MembershipDetailsActivity.TAG;
        final int resultCode = billingResult.getResponseCode();

        // Zero is the billing library's OK response code.
        if (resultCode == 0)
        {
            final boolean isEmptyList = purchaseList.isEmpty();

            if (!isEmptyList)
            {
                // Only index 0 is restored; with three purchases, the other two are noted only by
                // the warning below.
                activity.sendPurchaseToServer(purchaseList.get(0));

                if (purchaseList.size() > 1)
                {
                    Log.w(
                            tag,
                            "More than one subscription purchase found." +
                                    " Restoring only the first one"
                    );
                }
            }
            else
            {
                Log.d(tag, "No purchases found to restore");
            }

        }
        else
        {
            activity.logBillingResult(
                    "Failed to get purchases list",
                    billingResult
            );
        }

        activity.runOnUiThread(
                new MembershipDetailsRefreshRunnable(
                        activity
                )
        );
    }
}

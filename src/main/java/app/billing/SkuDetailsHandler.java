/*
 * Receives the asynchronous SKU details result for MembershipDetailsActivity. A non-zero response
 * code only logs and returns. Otherwise every SKU returned is handled with the activity's
 * billingClient.
 */
package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import base.support.ui.window.DialogWindowHelper;

import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows each returned SKU's price, description and title as a toast, then launches a separate
 * purchase flow for each one.
 */
public class SkuDetailsHandler implements SkuDetailsResponseListener {
    /**
     * Serves both as the context for every toast and as the activity that launchBillingFlow starts
     * from.
     */
    public final MembershipDetailsActivity activity;
    /**
     * Stored at construction; the handler works from the list passed to onSkuDetailsResponse
     * instead.
     */
    public final List skus;

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        int responseCode = result.getResponseCode();
        // Zero is the billing library's OK code; any other code ends handling before any toast or
        // purchase flow.
        if (responseCode != 0) {
            DriverManager.println("Can't querySkuDetailsAsync, responseCode: $responseCode");
            return;
        }
        DriverManager.println("querySkuDetailsAsync, responseCode: $responseCode");
        // Shown once per successful response, even when the returned list is empty.
        Toast.makeText(this.activity, "hi", Toast.LENGTH_SHORT).show();
        int i = 0;
        // the response only holds the SKUs that were found, so walk the returned list
        while (i < list.size()) {
            SkuDetails skuDetails = list.get(i);
            // Price, description and title are joined with no separator between them.
            StringBuilder stringBuilder3 = DialogWindowHelper.newBuilder("");
            stringBuilder3.append(skuDetails.getPrice());
            stringBuilder3.append(skuDetails.getDescription());
            stringBuilder3.append(skuDetails.getTitle());
            Toast.makeText(this.activity, stringBuilder3.toString(), Toast.LENGTH_SHORT).show();
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            MembershipDetailsActivity abcActivity = this.activity;
            abcActivity.billingClient.launchBillingFlow(abcActivity, build);
            i++;
        }
    }

    public SkuDetailsHandler(MembershipDetailsActivity abcActivity, List list) {
        this.activity = abcActivity;
        this.skus = list;
    }
}

/*
 * Handles the Play Billing reply to a details query for one SKU. A nonzero response code is
 * written to the DriverManager log and nothing else happens. On success it stores the first
 * SkuDetails on the activity and sets the get-started label to "JOIN AT <price> / <period>". An
 * empty result list only logs a warning naming the SKU.
 */
package app.callback;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import java.sql.DriverManager;
import java.util.List;

public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final MembershipDetailsActivity activity;
    public final String sku;

    public SkuDetailsResponseListener(MembershipDetailsActivity activity, String str) {
        this.activity = activity;
        this.sku = str;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        MembershipDetailsActivity membershipDetailsActivity = this.activity;
        String str = this.sku;
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            DriverManager.println("Can't querySkuDetailsAsync, responseCode: $responseCode");
            return;
        }
        DriverManager.println("querySkuDetailsAsync, responseCode: $responseCode");
        if (!list.isEmpty()) {
            membershipDetailsActivity.skuDetails = (SkuDetails) list.get(0);
            TextView getStartedText = membershipDetailsActivity.getStartedText;
            // Example: price 4.99 with period "P1M" gives "JOIN AT 4.99 / " followed by the text
            // of upgrade_duration_p1m.
            StringBuilder append = new StringBuilder("JOIN AT ").append(membershipDetailsActivity.skuDetails.getPrice()).append(" / ");
            String period = membershipDetailsActivity.skuDetails.getSubscriptionPeriod();
            // 0 marks that no resource matched, so the raw ISO 8601 period string such as "P3M" is
            // shown instead.
            int durationRes = 0;
            // A switch on a String throws NullPointerException when the period is null.
            switch (period) {
                case "P1M":
                    durationRes = R.string.upgrade_duration_p1m;
                    break;
                case "P1Y":
                    durationRes = R.string.upgrade_duration_p1y;
                    break;
            }
            append.append(durationRes != 0 ? membershipDetailsActivity.getString(durationRes) : period);
            getStartedText.setText(append.toString());
        } else {
            String str4 = MembershipDetailsActivity.TAG;
            Log.w(str4, "Failed to get details for SKU " + str);
        }
    }
}

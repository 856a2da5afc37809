package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.pritavex.hsi.AbcActivity;

import d.a.a.a.BillingFlowParams;
import d.a.a.a.BillingResult;
import d.a.a.a.SkuDetailsResponseListener;
import base.support.ui.window.DialogWindowHelper;

import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows each returned SKU's price, a() value and title as a toast, then launches a separate
 * purchase flow for each one.
 */
public class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final AbcActivity activity;
    public final List skus;

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        int responseCode = result.a;
        // Only response code 0 continues; any other code is logged and returns with no toast and
        // no flow.
        if (responseCode != 0) {
            DriverManager.println("Can't querySkuDetailsAsync, responseCode: $responseCode");
            return;
        }
        DriverManager.println("querySkuDetailsAsync, responseCode: $responseCode");
        Toast.makeText(this.activity, "hi", Toast.LENGTH_SHORT).show();
        int i = 0;
        // the response only holds the SKUs that were found, so walk the returned list
        while (i < list.size()) {
            SkuDetails skuDetails = list.get(i);
            // The three values are joined with no separator between them.
            StringBuilder stringBuilder3 = DialogWindowHelper.newBuilder("");
            stringBuilder3.append(skuDetails.b.optString("price"));
            stringBuilder3.append(skuDetails.a());
            stringBuilder3.append(skuDetails.b.optString("title"));
            Toast.makeText(this.activity, stringBuilder3.toString(), Toast.LENGTH_SHORT).show();
            // Each flow gets a fresh list holding just this SKU, so a response with several SKUs
            // launches several flows back to back.
            BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
            ArrayList<SkuDetails> flowSkus = new ArrayList<>();
            flowSkus.add(skuDetails);
            builder.a = flowSkus;
            BillingFlowParams build = builder.build();
            AbcActivity abcActivity = this.activity;
            abcActivity.billingClient.launchBillingFlow(abcActivity, build);
            i++;
        }
    }

    public SkuDetailsHandler(AbcActivity abcActivity, List list) {
        this.activity = abcActivity;
        this.skus = list;
    }
}

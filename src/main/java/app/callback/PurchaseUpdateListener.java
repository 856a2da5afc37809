package app.callback;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles purchase updates. Each completed purchase is acknowledged and then reported to the
 * server, while a pending one only shows a toast.
 */
public final class PurchaseUpdateListener implements d.a.a.a.h_2 {
    public final MembershipDetailsActivity activity;

    public PurchaseUpdateListener(MembershipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // d.a.a.a.h_2
    public final void g(d.a.a.a.f_2 billingResult, List purchases) {
        MembershipDetailsActivity activity = this.activity;
        final String tag = MembershipDetailsActivity.TAG;
        // Response code 0 counts as success. Any other code is logged as a failed purchase, and
        // the list is not read.
        if (billingResult.a == 0) {
            Log.d(tag, "New purchase");
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                // Null entries in the list are skipped.
                if (purchase != null) {
                    JSONObject purchaseJson = purchase.c;
                    int state = 1;
                    // purchaseState 4 marks a pending purchase
                    if ((purchaseJson.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                        // Without a billing client the acknowledgement is skipped, but the server
                        // report below still runs.
                        if (activity.billingClient != null) {
                            JSONObject tokenJson = purchase.c;
                            // The token is read from "token", falling back to "purchaseToken".
                            String token = tokenJson.optString("token", tokenJson.optString("purchaseToken"));
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            d.a.a.a.a_2 params = new d.a.a.a.a_2();
                            params.a = token;
                            Log.d(tag, "Acknowledging purchase...");
                            d.a.a.a.b_2 client = activity.billingClient;
                            PurchaseAcknowledgeListener acknowledgeListener = new PurchaseAcknowledgeListener(activity);
                            d.a.a.a.c_2 clientImpl = (d.a.a.a.c_2) client;
                            d.a.a.a.f_2 result;
                            // Every early-exit path hands its result straight to the acknowledge
                            // listener, so each failure still gets logged.
                            if (!clientImpl.a()) {
                                result = d.a.a.a.p.l;
                                acknowledgeListener.onAcknowledged(result);
                            } else if (TextUtils.isEmpty(params.a)) {
                                d.b.a.c.i.i.a_2.f("BillingClient", "Please provide a valid purchase token.");
                                result = d.a.a.a.p.i;
                                acknowledgeListener.onAcknowledged(result);
                            } else if (!clientImpl.k) {
                                result = d.a.a.a.p.b;
                                acknowledgeListener.onAcknowledged(result);
                            } else if (clientImpl.h(new d.a.a.a.u(clientImpl, params, acknowledgeListener), 30000L,
                                    new d.a.a.a.t(acknowledgeListener), clientImpl.e()) == null) {
                                result = clientImpl.g();
                                acknowledgeListener.onAcknowledged(result);
                            }
                        }
                        // The server report depends only on this check. It runs even when
                        // acknowledgement failed or was skipped.
                        if (d.b.a.d.a_2.Y(activity)) {
                            activity.runOnUiThread(new PurchaseCompletedRunnable(activity));
                            activity.sendPurchaseToServer(purchase);
                        }
                    } else {
                        if (purchase.c.optInt("purchaseState", 1) == 4) {
                            state = 2;
                        }
                        // This branch is reached only when purchaseState is 4, so state is always
                        // 2 here and the toast shows "2".
                        Toast.makeText(activity, state == 2 ? "2" : "0", 0).show();
                    }
                }
            }
            return;
        }
        activity.logBillingResult("Failed to make purchase", billingResult);
    }
}

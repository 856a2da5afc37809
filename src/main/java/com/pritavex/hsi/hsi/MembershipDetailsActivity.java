/*
 * Runs the membership upgrade screen, joining the server's package list to Google Play Billing
 * subscriptions. initViews fetches the packages with an authenticated request and caches the JSON
 * in the "hsi_cache" preferences. It then reads them back through PrefsStore and selects the
 * monthly package; it also starts the BillingClient connection. selectPackage filters the packages
 * by BillingPeriod, stores the match in selectedPackage and asks Play for that package's
 * subscription details once the client is ready. sendPurchaseToServer later reads selectedPackage
 * to report a purchase, saves the returned charter number, marks the user pro and finishes with
 * RESULT_OK.
 */
package com.pritavex.hsi.hsi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.membershippackages.MembershipPackages;
import com.pritavex.hsi.model.membershippackages.PackagesItem;

import app.callback.MembershipMonthlyClickListener;
import app.callback.MembershipPackageFilter;
import app.callback.MembershipSubsQueryClickListener;
import app.callback.MembershipUpgradeListener;
import app.callback.MembershipYearlyClickListener;
import app.callback.PurchaseUpdateListener;
import app.callback.SkuDetailsResponseListener;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.network.AuthenticatedJsonRequestAlt;
import app.network.ApiClient;
import app.network.ErrorResponseForwarder;
import app.network.JsonResponseForwarder;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.sql.DriverManager;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipDetailsActivity extends Base {
    public static final String TAG = MembershipDetailsActivity.class.getSimpleName();

    /**
     * Built near the end of initViews, after the packages request is queued. It stays null until
     * then, and selectPackage checks for that.
     */
    public BillingClient billingClient;
    public SkuDetails skuDetails;
    public PrefsStore userSession;
    /**
     * Set by selectPackage and read by sendPurchaseToServer for PackageTypeId. It becomes null
     * when no package matches the period.
     */
    public PackagesItem selectedPackage;
    public TextView getStartedText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_membershipdetails;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {
        userSession = new PrefsStore(this);
        getStartedText = findView(R.id.txtgetstarted);

        // When offline no packages are fetched and no message is shown, but billing setup below
        // still runs.
        if (AppUtils.isConnected(this)) {

            showProgress();

            RequestCallback requestCallback = new RequestCallback() {
                @Override
                public void onError(VolleyError errorDetail) {

                    Log.d("Response", errorDetail.toString());
                    hideProgress();
                }

                @Override
                public void onSuccess(String string) {

                    // The cache write, package selection and hiding of the progress indicator
                    // happen only when the reply's status parses as successful.
                    if (ResponseParser.parseStatus(string, MembershipDetailsActivity.this)) {

                        PrefsStore prefsStore = userSession;
                        MembershipPackages membershipPackages = null;

                        // A blank or unparseable body leaves membershipPackages null. Gson then
                        // stores the text "null", and selectPackage returns early on a null
                        // read-back.
                        try {
                            if (!string.trim().equals(""))
                                membershipPackages = new Gson().fromJson(string, MembershipPackages.class);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        Context context = prefsStore.context;
                        if(context != null) {
                            // The parsed packages are written straight into the "hsi_cache" file,
                            // then read back through userSession. selectPackage therefore sees the
                            // stored copy, not the object parsed here.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                if (editor != null) {
                                    editor.putString("MEMBERSHIPPACKAGES", new Gson().toJson(membershipPackages));
                                    editor.apply();
                                }
                            }
                        }
                        MembershipPackages membershipPackagesData =  userSession.getMembershipPackages();
                        // Monthly is the period selected by default when the screen loads.
                        selectPackage(membershipPackagesData, BillingPeriod.Monthly);
                        hideProgress();

                    }
                }
            };

            ApiClient apiClient = new ApiClient(this);

            String apiUrl = ApiEndpoints.packagesUrl;

            try {
                Log.e("Request --->", apiUrl);

                JsonResponseForwarder successListener = new JsonResponseForwarder(apiClient, requestCallback);
                ErrorResponseForwarder errorListener = new ErrorResponseForwarder(apiClient, requestCallback);
                // Method 0 is Volley's GET, sent with an empty JSON object.
                AuthenticatedJsonRequestAlt authReq = new AuthenticatedJsonRequestAlt(apiClient, 0, apiUrl, new JSONObject(), successListener, errorListener);

                apiClient.currentRequest = authReq;

                RequestQueue requestQueue = apiClient.requestQueue;
                // When the client has no request queue, nothing is sent.
                if (requestQueue != null) {

                    // Each attempt is allowed 60000 ms, with one retry and a multiplier of 1.0.
                    // The retry's timeout is 60000 + 60000 × 1.0 = 120000 ms.
                    authReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

                    requestQueue.add(authReq);
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        PurchaseUpdateListener listener = new PurchaseUpdateListener(this);
        // Purchase updates from Play are delivered to PurchaseUpdateListener, which is given this
        // activity.
        billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();

        // start setup.
        billingClient.startConnection(new BillingClientStateListener() {
            // called when setup is complete
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                String tag, message;

                // Code 0 is BillingResponseCode.OK. Either way the result is only logged, and a
                // failed setup is not retried here.
                if (billingResult.getResponseCode() == 0) {
                    tag = TAG;
                    message = "BILLING | startConnection | RESULT OK";
                } else {
                    tag = TAG;
                    message = "BILLING | startConnection | RESULT: " + billingResult.getResponseCode();
                }

                Log.d(tag, message);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted. While the client is not ready, selectPackage skips
                // the subscription query.
                DriverManager.println("BILLING | onBillingServiceDisconnected | DISCONNECTED");
            }
        });
    }

    @Override
    public void initData() {
        findView(R.id.txtgetstarted).setOnClickListener(new MembershipUpgradeListener(this));
        findView(R.id.rbmonth).setOnClickListener(new MembershipMonthlyClickListener(this));
        findView(R.id.rbyearly).setOnClickListener(new MembershipYearlyClickListener(this));
        findView(R.id.txtrestore).setOnClickListener(new MembershipSubsQueryClickListener(this));

        TextView v = findViewById(R.id.tvBenefits);


        String text = getString(R.string.upgrade_benefits);
        // Html.fromHtml(String, int) exists only from API 24 (N); older devices use the
        // single-argument form.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            v.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            v.setText(Html.fromHtml(text));
        }
        // ScrollingMovementMethod lets the TextView scroll long benefit text itself.
        v.setMovementMethod(new ScrollingMovementMethod());


        // Load logo
        ImageView ivLogo = findViewById(R.id.ivLogo);
        // The "default" group gets the bundled logo. Other groups load the URL cached as
        // "groupImgUrl", and an empty URL leaves the ImageView as it is.
        if ("default".equals(userSession.getGroupId())) {
            ivLogo.setImageResource(R.drawable.hsi_membership_purchase_default);
        } else {
            String logoUrl = HsiCacheStore.getString2(userSession.context, "groupImgUrl");
            if (!TextUtils.isEmpty(logoUrl)) {
                RequestCreator imageRequest = Picasso.get().load(logoUrl);
                imageRequest.into(ivLogo, null);
            }
        }

        Intent intent = getIntent();
        // A caller sets this extra to true to open the screen with the trial-expired alert.
        if (intent.getBooleanExtra("com.pritavex.hsi.hsi.MembershipDetailsActivity.showMessage", false)) {
            showAlert(getText(R.string.trialExpired));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }


    public final void logBillingResult(String message, BillingResult result){
        // For example, "Query" with code 0 and an empty debug message logs "Query. Result code: 0.
        // Message: []".
        String dm = message + ". Result code: " + result.getResponseCode() + ". Message: [" + result.getDebugMessage() + "]";
        Log.d(TAG, dm);
    }

    /* Server integration */
    public final void sendPurchaseToServer(Purchase data){

        String userId = userSession.getId();
        String packageType = selectedPackage.PackageTypeId + "";
        String codeRef = "free";
        String transactionId = data.getOrderId();

        JSONObject object = new JSONObject();
        try {

            object.put("Userid", userId);
            object.put("PackageType", packageType);
            object.put("IsActive", true);
            object.put("UpgradeProversion", true);
            object.put("NonceToken", "");
            object.put("IsFree", false);
            object.put("PromoCode", codeRef);
            object.put("IsInAppPurchase", true);
            object.put("TransactionId", transactionId);

        } catch (JSONException e) {
            e.printStackTrace();
            // When building the JSON fails, the request is still posted, with a null body.
            object = null;
        }


        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(VolleyError errorDetail) {

                // Errors are only logged; the screen stays open and the user is not marked pro.
                Log.d("Response", "FetchError: " + errorDetail.toString());

            }

            @Override
            public void onSuccess(String string) {
                Log.d(TAG, "proversion/upgrade response:\n" + string);
                // On a successful status the progress indicator is hidden. CharterNumber is read
                // from the reply, and stays "" when the body is blank or lacks the key.
                if (ResponseParser.parseStatus(string, MembershipDetailsActivity.this)) {

                    hideProgress();

                    PrefsStore prefsStore = userSession;
                    String charterNumber = "";
                    try {
                        if (!string.trim().equals(""))
                            charterNumber = new JSONObject(string).getString("CharterNumber");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Context context = prefsStore.context;
                    if(context != null){
                        HsiCacheStore.putString2(context, "CharterNumber", charterNumber);
                    }

                    // The pro flag is set before the result is returned, so the screen that
                    // started this one sees RESULT_OK with the session already updated.
                    userSession.setProMember(true);
                    setResult(RESULT_OK);
                    try {
                        MembershipDetailsActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        new ApiClient(this).postAuthenticatedJson(ApiEndpoints.upgradeUrl, object, requestCallback);
    }

    /**
     * Returns silently when there is no data or no PackageDetail. Otherwise selectedPackage
     * becomes the first package that MembershipPackageFilter accepts for the period, and is
     * overwritten with null when none matches.
     */
    public final void selectPackage(MembershipPackages data, BillingPeriod billingPeriod){
        if (data == null || data.PackageDetail == null) {
            return;
        }

        try {
            ArrayList<String> skuList = new ArrayList<>(1);

            selectedPackage = data.PackageDetail.Packages
                    .stream()
                    .filter(new MembershipPackageFilter(billingPeriod))
                    .findFirst()
                    .orElse(null);

            if (billingClient != null && selectedPackage != null) {
                // The IAPGoogle id is lowercased before it is used as the Play SKU, and the same
                // string is passed to the response listener.
                String sku = selectedPackage.IAPGoogle.toLowerCase();
                skuList.add(sku);
                // When the client is not yet ready, no query is made and the package stays
                // selected without Play details.
                boolean isPresent = billingClient.isReady();
                if (isPresent) {
                    ArrayList<String> skuList2 = new ArrayList<>(skuList);
                    // The query asks for the "subs" type, so only subscription SKUs are looked up.
                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skuList2).build();
                    // Query Google Play Billing
                    billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener(this, sku));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the stored package of the period chosen and asks the store for its subscription, whose
     * price then shows on the join button that starts the purchase.
     */
    public final void launchPurchase(String userId, BillingPeriod billingPeriod) {
        // The packages come from storage, so this can select something only after the packages
        // reply has been cached by initViews.
        selectPackage(userSession.getMembershipPackages(), billingPeriod);
    }

    /**
     * Passed to MembershipPackageFilter to choose which stored package is selected.
     */
    public enum BillingPeriod {
        Monthly,
        Yearly
    }
}

package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.buytemplates.Templates;
import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;
import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import app.adapter.TemplatesAdapter;
import app.callback.TemplateRequestCallback;
import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.listener.ActivityHolder;
import app.hsi.listener.LifecycleListener;
import app.hsi.listener.Versioned;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Paid templates. The templates on offer fill the list; a row opens AddTemplateDialog, whose button
 * buys the template's store product through billingListener. Only a purchase that the store
 * completes is recorded on the server, after which TemplateRequestCallback and TemplateListCallback
 * reload the list and the payment confirmation offers the customisation or home.
 */
public class AddTemplateActivity extends Base implements Versioned, RequestCallback {
    public static final String TAG = AddTemplateActivity.class.getSimpleName();

    public PrefsStore presenter;
    public RecyclerView templateList;
    public BillingClient billingClient;
    public ActivityHolder billingListener;

    public LifecycleListener templateCallback = new LifecycleListener() {
        @Override
        public void openCustomization() {
            startActivity(new Intent(AddTemplateActivity.this, StepOneCustomizeActivity.class));
            AppUtils.slideLeftTransition(AddTemplateActivity.this);
        }

        @Override
        public void openHome() {
            Intent intent = new Intent(AddTemplateActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            AppUtils.slideInFromLeft(AddTemplateActivity.this);
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_template;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public void initViews() {
        presenter = new PrefsStore(this);
        templateList = findView(R.id.templatelist);
        templateList.setLayoutManager(new LinearLayoutManager(this));

        TemplateBillingListener listener = new TemplateBillingListener();
        billingListener = listener;
        billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "BILLING | startConnection | RESULT: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "BILLING | onBillingServiceDisconnected | DISCONNECTED");
            }
        });
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(this)) {
            showProgress();
            ApiRequests.registerAppVersion(this, this);
        }
    }

    @Override
    public void onSuccess(String response) {
        hideProgress();
        List<PaidTemplateList> model = ResponseParser.parseStatus(response, this) ? ResponseParser.parsePaidTemplates(response) : null;
        if (model != null && model.get(0).Templates != null) {
            templateList.setAdapter(new TemplatesAdapter(this, model.get(0).Templates, this));
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d(TAG, error.toString());
        hideProgress();
    }

    /**
     * The store's listener for template purchases; AddTemplateDialog gets it as its holder.
     */
    public class TemplateBillingListener implements ActivityHolder, PurchasesUpdatedListener {
        public TemplatesItem template;

        /**
         * Asks the store for the template's in-app product and opens its purchase flow. Nothing
         * opens while the store is not connected or does not know the product.
         */
        public void launchPurchase(TemplatesItem model) {
            template = model;
            if (!billingClient.isReady() || model.IAPGoogle == null) {
                Log.d(TAG, "BILLING | not ready for " + model.IAPGoogle);
                return;
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
                    .setSkusList(Collections.singletonList(model.IAPGoogle.toLowerCase())).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                        billingClient.launchBillingFlow(AddTemplateActivity.this, BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
                    }
                }
            });
        }

        /**
         * Each completed purchase is acknowledged and recorded on the server as a paid template;
         * a pending one waits for the store.
         */
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || template == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult result) {
                                Log.d(TAG, "BILLING | acknowledge | RESULT: " + result.getResponseCode());
                            }
                        });
                List<Templates> templates = new ArrayList<>();
                templates.add(new Templates(template.Templateid, String.valueOf(template.Price)));
                showProgress();
                new ApiClient(AddTemplateActivity.this).postAuthenticatedJson(ApiEndpoints.templatePurchaseUrl,
                        AppUtils.buildPurchaseJson(presenter.getId(), presenter.getDate(), templates, false, String.valueOf(template.Price), purchase.getOrderId(), true),
                        new TemplateRequestCallback(AddTemplateActivity.this, AddTemplateActivity.this));
            }
        }
    }
}

/*
 * Handles the reply to a free-template request for FreeTemplateActivity. When the status is good
 * and the reply parses into base assessments, it does three things: it hands the parsed list to
 * the activity's presenter as offline assessment data, hides progress, and builds a payment
 * confirmation dialog. Any other outcome, including a network error, only hides progress.
 */
package app.callback;

import android.util.Log;

import app.data.ResponseParser;
import app.hsi.listener.LifecycleListener;
import app.network.RequestCallback;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogPaymentConfirmation;
import com.pritavex.hsi.hsi.FreeTemplateActivity;

public class FreeTemplatePaymentCallback implements RequestCallback {
    public final FreeTemplateActivity parent;

    public FreeTemplatePaymentCallback(FreeTemplateActivity activity) {
        this.parent = activity;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, this.parent)) {
            if (ResponseParser.parseBaseAssessments(response) != null) {
                this.parent.presenter.setOfflineAssessmentData(ResponseParser.parseBaseAssessments(response));
                this.parent.hideProgress();
                FreeTemplateActivity paymentHolder = this.parent;
                // The activity itself is passed as the LifecycleListener, so this check passes
                // whenever the parent reference is non-null.
                LifecycleListener lifecycleListener = paymentHolder;
                if (lifecycleListener != null) {
                    new DialogPaymentConfirmation(paymentHolder, lifecycleListener);
                }
                return;
            }
            Base base = this.parent;
            int i = FreeTemplateActivity.defaultIndex;
            base.hideProgress();
            return;
        }
        Base base2 = this.parent;
        int i2 = FreeTemplateActivity.defaultIndex;
        base2.hideProgress();
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        Log.d("Response", e.toString());
        Base base = this.parent;
        int i = FreeTemplateActivity.defaultIndex;
        base.hideProgress();
    }
}

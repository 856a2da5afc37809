package app.callback;

import android.util.Log;

import app.data.ResponseParser;
import app.hsi.listener.LifecycleListener;
import app.network.RequestCallback;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogPaymentConfirmation;
import com.pritavex.hsi.hsi.FreeTemplateActivity;
import com.pritavex.hsi.hsi.FreeTemplateActivity.PaymentHolder;
import com.pritavex.hsi.hsi.FreeTemplateActivity.PaymentOwner;

/**
 * Handles the template purchase reply. On a good status with parsed assessments, it stores them
 * and shows a confirmation; every other path just hides progress.
 */
public class FreeTemplatePaymentCallback implements RequestCallback {
    public final PaymentOwner parent;

    public FreeTemplatePaymentCallback(PaymentOwner paymentOwner) {
        this.parent = paymentOwner;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, this.parent.outer.activity)) {
            // The response is parsed twice, once for the null test and again to store the result.
            if (ResponseParser.parseBaseAssessments(response) != null) {
                this.parent.outer.activity.presenter.setPurchasedTemplates(ResponseParser.parseBaseAssessments(response));
                this.parent.outer.activity.hideProgress();
                PaymentHolder paymentHolder = this.parent.outer;
                LifecycleListener lifecycleListener = paymentHolder.listener;
                // No confirmation dialog is shown without a listener, but the templates are still
                // stored and progress hidden.
                if (lifecycleListener != null) {
                    new DialogPaymentConfirmation(paymentHolder.activity, lifecycleListener);
                }
                return;
            }
            Base base = this.parent.outer.activity;
            int i = FreeTemplateActivity.defaultIndex;
            base.hideProgress();
            return;
        }
        Base base2 = this.parent.outer.activity;
        int i2 = FreeTemplateActivity.defaultIndex;
        base2.hideProgress();
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        Log.d("Response", e.toString());
        Base base = this.parent.outer.activity;
        int i = FreeTemplateActivity.defaultIndex;
        base.hideProgress();
    }
}

/*
 * First stage on the add-template screen. On success, and only while connected, it registers the
 * app version and passes the reply to TemplateListCallback, which reads this object's activity and
 * request helper. A success while offline does nothing and does not hide progress. An error logs
 * and hides progress.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.AddTemplateActivity;
import app.data.ApiRequests;
import app.hsi.listener.Versioned;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;

public class TemplateRequestCallback implements RequestCallback {
    public final Versioned requestHelper;
    public final AddTemplateActivity activity;

    public TemplateRequestCallback(AddTemplateActivity activity, Versioned requestHelper) {
        this.activity = activity;
        this.requestHelper = requestHelper;
    }

    @Override
    public void onSuccess(String response) {
        final boolean connected = AppUtils.isConnected(activity);

        if (connected) {
            ApiRequests.registerAppVersion(activity, new TemplateListCallback(this));
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        activity.hideProgress();
    }
}

/*
 * First stage of a two-request chain on the step-three screen. After a good status it fetches the
 * user's templates and hands the reply to StepThreeResponseCallback, which reaches the activity
 * through this object. A bad status, lost connectivity or a network error hides the progress
 * indicator and stops the chain.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.StepThreeTemplateActivity;
import app.data.ApiRequests;
import app.data.ResponseParser;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;

public class StepThreeLoadCallback implements RequestCallback {
    public final StepThreeTemplateActivity activity;

    public StepThreeLoadCallback(StepThreeTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, activity)) {
            // Progress stays visible on this path because the next callback hides it.
            if(AppUtils.isConnected(activity)) {
                ApiRequests.fetchUserTemplates(activity, new StepThreeResponseCallback(this));
            } else {
                activity.hideProgress();
            }
        } else {
            activity.hideProgress();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", new StringBuilder("").append(error.toString()).toString());
        activity.hideProgress();
    }
}

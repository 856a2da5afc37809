/*
 * Records the outcome of saving assessments from the home screen in the session. On a good status
 * it stores the parsed base assessments as offline data and sets update mode 0. A bad status or a
 * network error sets update mode 1 instead.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.HomeActivity;
import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class HomeSaveCallback implements RequestCallback {
    public final HomeActivity activity;

    public HomeSaveCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

        if (ResponseParser.parseStatus(response, activity)) {
            activity.sessionManager.setOfflineAssessmentData(ResponseParser.parseBaseAssessments(response));
            activity.sessionManager.setUpdateAssessmentMode(0);
        } else activity.sessionManager.setUpdateAssessmentMode(1);
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", new StringBuilder("").append(error.toString()).toString());
        activity.sessionManager.setUpdateAssessmentMode(1);
    }
}

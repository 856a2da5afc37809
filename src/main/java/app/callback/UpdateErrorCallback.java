package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.UpdateAssessmentActivity;

import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class UpdateErrorCallback implements RequestCallback {
    public final UpdateAssessmentActivity.UpdateAssessmentHandler owner;

    public UpdateErrorCallback(UpdateAssessmentActivity.UpdateAssessmentHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        owner.activity.hideProgress();
    }
}

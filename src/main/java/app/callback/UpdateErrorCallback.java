package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.UpdateAssessmentActivity;

import app.network.RequestCallback;
import d.a.c.b0;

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
    public void onError(b0 error) {
        Log.d("Response", error.toString());
        owner.activity.hideProgress();
    }
}

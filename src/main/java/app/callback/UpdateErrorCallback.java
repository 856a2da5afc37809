/*
 * Error-side callback for an update request: a success reply is only logged, while a network error
 * is logged and the owner's progress indicator is hidden.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.UpdateAssessmentActivity;

import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class UpdateErrorCallback implements RequestCallback {
    public final UpdateAssessmentActivity owner;

    public UpdateErrorCallback(UpdateAssessmentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        owner.hideProgress();
    }
}

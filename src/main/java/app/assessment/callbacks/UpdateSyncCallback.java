/*
 * Logs the update screen's sync response. Only an error closes the progress dialog; a success just
 * logs the response body.
 */
package app.assessment.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import app.network.RequestCallback;

public class UpdateSyncCallback implements RequestCallback {

    public final UpdateAssessmentSyncHandler owner;

    public UpdateSyncCallback(UpdateAssessmentSyncHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        this.owner.fragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
    }
}

/*
 * Ends the merge upload request: an error is logged and closes the merge fragment's progress
 * dialog, while a success reply is only logged.
 */
package app.assessment.callbacks;

import android.util.Log;

import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class MergeErrorHandler implements RequestCallback {

    public final MergeAssessmentSyncHandler owner;

    public MergeErrorHandler(MergeAssessmentSyncHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        owner.fragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String result) {
        Log.d("Response", result);
    }

}

/*
 * Request callback for the merge-update screen. A successful response is only logged. An error is
 * logged and hides the progress indicator.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.MergeUpdateAssessmentActivity;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class MergeUpdateResponseCallback implements RequestCallback {
    public final MergeUpdateAssessmentActivity parent;

    public MergeUpdateResponseCallback(MergeUpdateAssessmentActivity parent) {
        this.parent = parent;
    }

    /**
     * Success does not hide the progress indicator here.
     */
    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        parent.hideProgress();
    }
}

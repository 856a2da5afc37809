/*
 * Request callback tied to a SyncCallback. Success is only logged. An error is logged and hides
 * the progress indicator of the parent's activity.
 */
package app.callback;

import android.util.Log;

import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class StepTwoResponseCallback implements RequestCallback {
    public final SyncCallback parent;

    public StepTwoResponseCallback(SyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        parent.activity.hideProgress();
    }
}

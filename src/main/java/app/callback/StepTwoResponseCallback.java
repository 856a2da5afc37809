package app.callback;

import android.util.Log;

import app.network.RequestCallback;
import d.a.c.b0;

public class StepTwoResponseCallback implements RequestCallback {
    public final SyncCallback parent;

    public StepTwoResponseCallback(SyncCallback parent) {
        this.parent = parent;
    }

    /**
     * Success only logs the response. Parent progress is hidden only on error.
     */
    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
    }

    @Override
    public void onError(b0 error) {
        Log.d("Response", error.toString());
        parent.activity.hideProgress();
    }
}

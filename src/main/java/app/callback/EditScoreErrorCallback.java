/*
 * Error handler for the follow-up request that EditScoreSyncCallback sends. It logs the Volley
 * error and hides the parent activity's progress dialog, and it ignores success replies.
 */
package app.callback;

import android.util.Log;

import app.network.RequestCallback;

public class EditScoreErrorCallback implements RequestCallback {
    public final EditScoreSyncCallback parent;

    public EditScoreErrorCallback(EditScoreSyncCallback editScoreSyncCallback) {
        this.parent = editScoreSyncCallback;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String t) {
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        Log.d("Response", e.toString());
        this.parent.activity.hideProgressDialog();
    }
}

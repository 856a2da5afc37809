/*
 * Handles the account-completion response. When the reply's status parses as success and the
 * device is online, it chains a template fetch, and ProfileSyncCallback handles that result. On a
 * network error it logs and hides the activity's progress.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.CompleteAccountAssesmnetActivity;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;

public class AccountCompleteCallback implements RequestCallback {
    public final CompleteAccountAssesmnetActivity activity;

    public AccountCompleteCallback(CompleteAccountAssesmnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, activity)) {
            if (AppUtils.isConnected(activity)) {
                // Passes this callback along so the next step can reach the same activity through
                // its owner field.
                ApiRequests.fetchUserTemplates(activity,
                        new ProfileSyncCallback(this));
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", "" + error.toString());
        activity.hideProgress();
    }
}

/*
 * First step of the friends-profile flow. When the reply status is good, it calls
 * ApiRequests.fetchUserScores with a FriendsProfileSuccessCallback chained to this instance, and
 * that callback then hides the dialog. A bad status or a network error hides the dialog here.
 */
package app.callback;

import android.util.Log;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.network.RequestCallback;
import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;

public class FriendsProfileSyncCallback implements RequestCallback {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileSyncCallback(FriendsProfileAssesmentActivity friendsProfileAssesmentActivity) {
        this.activity = friendsProfileAssesmentActivity;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String s) {
        if (ResponseParser.parseStatus(s, this.activity)) {
            ApiRequests.fetchUserScores(this.activity, new FriendsProfileSuccessCallback(this));
        } else {
            this.activity.hideProgressDialog();
        }
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        Log.e("error", e.toString());
        this.activity.hideProgressDialog();
    }
}

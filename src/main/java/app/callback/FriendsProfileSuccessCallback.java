/*
 * Second step of the friends-profile flow, run as the callback of the request that
 * FriendsProfileSyncCallback issues. On a good status it hides the dialog, maps the whole reply
 * with Gson into a FriendList and stores it. It then copies that list's current friends and
 * received requests into their own store entries and navigates back. A bad status, a JSON parse
 * failure or a network error only hides the dialog.
 */
package app.callback;

import com.google.gson.Gson;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.network.RequestCallback;
import com.pritavex.hsi.model.FriendList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsProfileSuccessCallback implements RequestCallback {
    public final FriendsProfileSyncCallback parent;

    public FriendsProfileSuccessCallback(FriendsProfileSyncCallback friendsProfileSyncCallback) {
        this.parent = friendsProfileSyncCallback;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String s) {
        if (ResponseParser.parseStatus(s, this.parent.activity)) {
            this.parent.activity.hideProgressDialog();
            try {
                // The reply passes through JSONObject first, so malformed JSON throws
                // JSONException before Gson sees it and the store is left untouched.
                this.parent.activity.prefsStore.setFriendsData(new Gson().fromJson(new JSONObject(s).toString(), FriendList.class));
                PrefsStore prefsStore = this.parent.activity.prefsStore;
                prefsStore.setCurrentFriends(prefsStore.getFriendsData().getCurrentFriends());
                PrefsStore prefsStore2 = this.parent.activity.prefsStore;
                prefsStore2.setReceivedRequests(prefsStore2.getFriendsData().getReceivedRequests());
                this.parent.activity.onBackPressed();
            } catch (JSONException e) {
                e.printStackTrace();
                this.parent.activity.hideProgressDialog();
            }
        } else {
            this.parent.activity.hideProgressDialog();
        }
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        this.parent.activity.hideProgressDialog();
    }
}

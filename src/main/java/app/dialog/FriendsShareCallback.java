/*
 * Handles the reply to a friends-share request: on a successful status while online it fetches the
 * user's templates and passes the reply to FriendsSaveCallback, which caches them and closes the
 * dialog.
 */
package app.dialog;

import android.util.Log;

import com.pritavex.hsi.dialog.DialogShareFriends;

import com.android.volley.VolleyError;
import app.network.RequestCallback;
import app.data.ResponseParser;
import app.data.ApiRequests;
import app.util.AppUtils;

public class FriendsShareCallback implements RequestCallback {

    public final DialogShareFriends dialog;

    public FriendsShareCallback(DialogShareFriends dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Response", response);
        // A failed status or no connection leaves the dialog open.
        if (ResponseParser.parseStatus(response, dialog.context) && AppUtils.isConnected(dialog.context)) {
            ApiRequests.fetchUserTemplates(dialog.context, new FriendsSaveCallback(this));
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        dialog.callback.cancel();
        dialog.dialog.cancel();
    }
}

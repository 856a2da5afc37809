package com.pritavex.hsi.hsi;

import android.view.View;

import app.util.AppUtils;
import app.data.ApiEndpoints;
import app.callback.HelpRequestsCallback;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;

import org.json.JSONObject;

public class FriendsProfileAssesmentActivity$7 implements View.OnClickListener {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileAssesmentActivity$7(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isConnected(this.activity)) {
            // network call here
            if (AppUtils.isConnected(activity)) {
                // The progress dialog is shown before the request. This sends the same user,
                // friend id and role id fields that fetchFriendAssessment sends, but to the help
                // endpoint.
                activity.showProgressDialog();
                String friendsId = activity.selectedFriend.getFriendId();
                int friendsRoleId = activity.selectedFriend.getFriendroleId();
                HelpRequestsCallback listener = new HelpRequestsCallback(activity);
                ApiClient client = new ApiClient(activity);
                String token = HsiCacheStore.getString2(activity, "ID");
                JSONObject params = AppUtils.buildFriendRoleJson(token, friendsId, friendsRoleId);
                client.postAuthenticatedJson(ApiEndpoints.friendsHelpDataUrl, params, listener);
            }
        } else {
            // Offline taps send nothing and only show this alert.
            AppUtils.showAlertDialog(this.activity, "You are not connected to the internet. Please check your internet connection and try again.");
        }
    }
}

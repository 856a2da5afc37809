package com.pritavex.hsi.hsi;

import android.view.View;

import com.pritavex.hsi.R;

import app.util.AppUtils;
import app.data.ApiEndpoints;
import app.callback.FriendsProfileShareDataCallback;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsProfileAssesmentActivity$6 implements View.OnClickListener {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileAssesmentActivity$6(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isConnected(this.activity)) {
            // The button flips before the request is sent. The new value, not the previous one,
            // goes out as IsSharedata. With no connection nothing changes and an alert is shown
            // instead.
            if (activity.isChecked) {
                activity.isChecked = false;
                activity.mtxtshare.setBackgroundResource(R.drawable.green_rectangle);
                activity.mtxtshare.setText("Share Data");
            } else {
                activity.isChecked = true;
                activity.mtxtshare.setBackgroundResource(R.drawable.oreng_ractangle);
                activity.mtxtshare.setText("Data Shared");
            }
            // network call here
            if (AppUtils.isConnected(activity)) {
                String friendsId = activity.selectedFriend.getFriendId();
                Boolean isSharedata = activity.isChecked;
                FriendsProfileShareDataCallback listener = new FriendsProfileShareDataCallback(activity);
                ApiClient client = new ApiClient(activity);
                String token = HsiCacheStore.getString2(activity, "ID");
                // The keys userId, friendid and IsSharedata are sent exactly as spelled here.
                JSONObject params = new JSONObject();
                try {
                    params.put("userId", token);
                    params.put("friendid", friendsId);
                    params.put("IsSharedata", isSharedata);
                } catch (JSONException e) {
                    e.printStackTrace();
                    params = null;
                }
                client.postAuthenticatedJson(ApiEndpoints.friendShareDataUrl, params, listener);
            }
        } else {
            AppUtils.showAlertDialog(this.activity, "You are not connected to the internet. Please check your internet connection and try again.");
        }
    }
}

package com.pritavex.hsi.adapter;

import android.view.View;

import com.pritavex.hsi.hsi.IncommingFriendsRequestActivity;
import com.pritavex.hsi.model.ReceivedRequestsItem;

import app.adapter.IncomingRequestAdapter;
import app.hsi.util.HsiCacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decline handler for an incoming friend request.
 */
public class IncommingFriendRequestAdapter$1 implements View.OnClickListener {
        public final IncomingRequestAdapter holder;
        public final int position;

        public IncommingFriendRequestAdapter$1(IncomingRequestAdapter incomingRequestAdapter, int i) {
            this.holder = incomingRequestAdapter;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // requestListener must be the IncommingFriendsRequestActivity. It is also the Context
            // used for the cache read below.
            IncommingFriendsRequestActivity i = (IncommingFriendsRequestActivity) holder.requestListener;
            // The request is captured first, because the removal below shifts every later entry
            // down by one.
            i.receivedRequest = (ReceivedRequestsItem) i.friendsProvider.getReceivedRequests().get(position);
            JSONObject obj = new JSONObject();
            try {
                Date date = Calendar.getInstance().getTime();
                // "HH" is a 24-hour field, so 13:05 formats as 13:05. The
                // default locale and time zone apply.
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                obj.put("userid", HsiCacheStore.getString2(i, "ID"));
                obj.put("friendid", i.receivedRequest.getFriendId());
                obj.put("FriendRoleId", 1);
                // false marks a decline. The role and the share flags are sent as fixed values.
                obj.put("response", false);
                obj.put("updatedOn", str);
                obj.put("isCurrentFriend", false);
                obj.put("IsSharedata", false);

                List<ReceivedRequestsItem> List = i.friendsProvider.getReceivedRequests();

                // The entry leaves the provider's list before respondToFriendRequest is called.
                List.remove(position);
                i.friendsProvider.setReceivedRequests(List);
                i.respondToFriendRequest(obj, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

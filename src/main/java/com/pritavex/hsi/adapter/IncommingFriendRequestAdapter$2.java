package com.pritavex.hsi.adapter;

import android.view.View;

import com.pritavex.hsi.dialog.DialogAcceptRole;
import com.pritavex.hsi.hsi.IncommingFriendsRequestActivity;
import com.pritavex.hsi.model.ReceivedRequestsItem;

import app.adapter.IncomingRequestAdapter;
import app.hsi.util.HsiCacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accept handler. It builds the response and passes it to DialogAcceptRole instead of sending it
 * here.
 */
public class IncommingFriendRequestAdapter$2 implements View.OnClickListener {
        public final IncomingRequestAdapter holder;
        public final int position;

        public IncommingFriendRequestAdapter$2(IncomingRequestAdapter incomingRequestAdapter, int i) {
            this.holder = incomingRequestAdapter;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            IncommingFriendsRequestActivity i = (IncommingFriendsRequestActivity) holder.requestListener;
            i.receivedRequest = (ReceivedRequestsItem) i.friendsProvider.getReceivedRequests().get(position);
            JSONObject obj = new JSONObject();
            // The position is stored on the activity before the dialog opens; this handler removes
            // nothing.
            i.selectedPosition = position;
            try {
                Date date = Calendar.getInstance().getTime();
                // "HH" is the 24-hour field, so 13:05 formats as 13:05.
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                obj.put("userid", HsiCacheStore.getString2(i, "ID"));
                obj.put("friendid", i.receivedRequest.getFriendId());
                // Unlike the decline payload, this one carries no FriendRoleId and no IsSharedata.
                obj.put("response", true);
                obj.put("updatedOn", str);
                obj.put("isCurrentFriend", false);
            } catch (JSONException e) {
                // If a put fails, the dialog still opens with the fields added so far.
                e.printStackTrace();
            }
            new DialogAcceptRole(i, obj, i, i.receivedRequest);
        }
    }

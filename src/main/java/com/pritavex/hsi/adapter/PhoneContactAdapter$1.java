package com.pritavex.hsi.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pritavex.hsi.model.UserList;

import app.adapter.PhoneMatchAdapter;
import app.data.ApiRequests;
import app.data.ResponseParser;
import com.android.volley.VolleyError;
import app.network.RequestCallback;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Invites a phone contact by email. After a success status, the tapped view reads "SENT-RESEND".
 */
public class PhoneContactAdapter$1 implements View.OnClickListener {
    public final PhoneMatchAdapter holder;
    public final UserList user;

    public PhoneContactAdapter$1(PhoneMatchAdapter phoneMatchAdapter, UserList user) {
        this.holder = phoneMatchAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        try {
            // The clicked view must be a TextView. Otherwise ClassCastException reaches the outer
            // catch, which calls cancel().
            final TextView textView = (TextView) v;
            final JSONObject object = new JSONObject();
            object.put("friendEmail", user.getEmail());
            object.put("friendName", user.getName());
            final JSONArray friendArray = new JSONArray();
            friendArray.put(object);
            // This replaces any earlier "friends" array in the shared holder.json, so each tap
            // sends only this contact. Other keys in json persist between taps.
            holder.json.put("friends", friendArray);
            if (AppUtils.isConnected(this.holder.context)) {
                final PhoneMatchAdapter phoneMatchAdapter = this.holder;
                // onAccept opens here. Every outcome below, including errors and exceptions, ends
                // in cancel().
                phoneMatchAdapter.clickListener.onAccept();
                ApiRequests.postSettingsJson(holder.context, holder.json, new RequestCallback() {

                    @Override
                    public void onError(VolleyError err) {

                        Log.e("error", err.toString());

                        PhoneContactAdapter$1.this.holder.clickListener.cancel();


                    }

                    @Override
                    public void onSuccess(String response) {

                        if (ResponseParser.parseStatus(response, PhoneContactAdapter$1.this.holder.context)) {
                            try {
                                PhoneContactAdapter$1.this.holder.clickListener.cancel();
                                // The label changes only after parseStatus reports success.
                                textView.setText("SENT-RESEND");

                            } catch (Exception e) {
                                e.printStackTrace();

                                PhoneContactAdapter$1.this.holder.clickListener.cancel();
                            }


                        } else {
                            PhoneContactAdapter$1.this.holder.clickListener.cancel();
                        }
                    }
                });

            } else {
                // When offline, cancel() runs without onAccept having run.
                holder.clickListener.cancel();
            }
        } catch (Exception ex) {
            // A failure while building the JSON or starting the request also ends in cancel().
            ex.printStackTrace();
            holder.clickListener.cancel();
        }
    }
}

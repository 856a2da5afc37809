package com.pritavex.hsi.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pritavex.hsi.model.Contact;

import app.util.AppUtils;
import app.adapter.ApiResponseLogger;
import app.adapter.PhoneInviteAdapter;
import app.data.ApiRequests;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Click handler for one contact row's invite button. It keeps the adapter, the row's holder and
 * the contact it was created with.
 */
public class PhoneInviteContactAdapter$1
implements View.OnClickListener {

    public final PhoneInviteAdapter owner;
    public final PhoneInviteAdapter.PhoneInviteViewHolder holder;
    public final Contact contact;

    public PhoneInviteContactAdapter$1(final PhoneInviteAdapter owner, final PhoneInviteAdapter.PhoneInviteViewHolder holder, final Contact contact) {
        this.owner = owner;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void onClick(final View view) {
        if (owner.context != null) {
            final Bundle params = new Bundle();
            params.putString("invite", "");
            // The invite event is logged only while the adapter still has a context.
            FirebaseAnalytics.getInstance(owner.context).logEvent("invite", params);
        }
        // When flag is set, the invite goes through the API. Otherwise the device's SMS or email
        // app is opened.
        if (owner.flag) {
            // The label changes before the request is built, so it reads "Invite Sent" even when
            // there is no network or the JSON step throws.
            holder.inviteButton.setText("Invite Sent");
            try {
                final JSONObject friend = new JSONObject();
                friend.put("friendEmail", contact.email);
                friend.put("friendName", contact.name);
                final JSONArray friends = new JSONArray();
                friends.put(friend);
                // Overwrites any earlier "friends" entry on the shared json, so each click
                // sends only this contact.
                owner.json.put("friends", friends);
                // With no network nothing is sent and the loader is not shown.
                if (AppUtils.isConnected(owner.context)) {
                    owner.clickListener.onAccept();
                    ApiRequests.postSettingsJson(owner.context, owner.json, new ApiResponseLogger(owner));
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (owner.context != null && (contact != null)) {
                    // A value of 2 sends an SMS. Any other value sends an email.
                    if (owner.maxInvites == 2) {
                        final String number_ = this.contact.number;
                        if (!number_.equals("")) {
                            // Every "+1" is removed, and an empty result starts no intent. For
                            // example, "+1" becomes "" and is skipped.
                            String number = number_.replace("+1", "");
                            if (!number.equals("")) {
                                final Intent sendIntent
                                        = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + number));
                                sendIntent.putExtra("sms_body",
                                        "https://play.google.com/store/apps/details?id=com.example.app&hl=en");
                                owner.context.startActivity(sendIntent);
                            }
                        }
                    } else {
                        final Intent emailIntent = new Intent("android.intent.action.VIEW");
                        emailIntent.setData(Uri.parse("mailto:" + contact.email
                                + "?subject=Health Science Index&body=https://play.google.com/store/apps/details?id=com.example.app&hl=en"));
                        owner.context.startActivity(emailIntent);
                    }
                }
            } catch (final NullPointerException e) {
                e.printStackTrace();
            } catch (final ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * RecyclerView adapter listing phone contacts, each with an invite button. A tap logs an "invite"
 * analytics event and then takes one of two routes. When flag is true, it posts the contact as the
 * friend list on the shared JSON body. When flag is false, it opens an SMS composer if maxInvites
 * is 2 and an email view otherwise, each carrying a store link. The post shows the loader through
 * onAccept, and ApiResponseLogger cancels it when the call returns.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Contact;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.ApiRequests;
import app.hsi.listener.ConfirmListener;
import app.util.AppUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneInviteAdapter extends RecyclerView.Adapter {
    public List<Contact> contacts;
    public Context context;
    public LayoutInflater inflater;
    public ConfirmListener clickListener;
    /**
     * Shared request body. The constructor replaces this default with the caller's object, and
     * each tap sets its friends key.
     */
    public JSONObject json = new JSONObject();
    /**
     * Unboxed in onClick, so it must not be null.
     */
    public Boolean flag ;
    /**
     * The value 2 selects the SMS route. Any other value sends email.
     */
    public int maxInvites = 0;
    public PhoneInviteAdapter(Context context, List<Contact> contacts, JSONObject json, Boolean flag, ConfirmListener callback,
                              int maxInvites) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.flag = flag;
        this.json = json;
        clickListener = callback;
        this.maxInvites = maxInvites;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                            int viewType) {
        View view = inflater.inflate(R.layout.adapter_phone_invite_conatct, parent, false);
        PhoneInviteViewHolder holder = new PhoneInviteViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhoneInviteViewHolder viewholder = (PhoneInviteViewHolder) holder;
        if (viewholder != null) {
            Contact user = contacts.get(position);
            if (user != null) {
                viewholder.nameView.setText("" + user.name);
                // The listener gets the holder so it can relabel that row's button after posting.
                viewholder.inviteButton.setOnClickListener(new InviteClickListener(this, viewholder, user));

                // Every contact gets the same placeholder drawable. No photo is loaded per
                // contact.
                RequestCreator img = Picasso.get().load(R.drawable.ic_user);
                img.memoryPolicy(MemoryPolicy.NO_CACHE);
                img.into(viewholder.profileImage, null);
            }
        }
    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }


    public class PhoneInviteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView  inviteButton;
        public ImageView profileImage;
        public PhoneInviteViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.txtname);
            profileImage = (ImageView) v.findViewById(R.id.imgprofile);
            inviteButton = (TextView) v.findViewById(R.id.txtInvite);

        }

    }

    public static class InviteClickListener
    implements View.OnClickListener {

        public final PhoneInviteAdapter owner;
        public final PhoneInviteAdapter.PhoneInviteViewHolder holder;
        public final Contact contact;

        public InviteClickListener(final PhoneInviteAdapter owner, final PhoneInviteAdapter.PhoneInviteViewHolder holder, final Contact contact) {
            this.owner = owner;
            this.holder = holder;
            this.contact = contact;
        }

        @Override
        public void onClick(final View view) {
            // The event is logged on every tap, before either route is taken.
            if (owner.context != null) {
                final Bundle params = new Bundle();
                params.putString("invite", "");
                FirebaseAnalytics.getInstance(owner.context).logEvent("invite", params);
            }
            if (owner.flag) {
                try {
                    final JSONObject friend = new JSONObject();
                    friend.put("friendEmail", contact.email);
                    friend.put("friendName", contact.name);
                    final JSONArray friends = new JSONArray();
                    friends.put(friend);
                    // Overwrites any earlier "friends" entry on the shared json, so each click
                    // sends only this contact.
                    owner.json.put("friends", friends);
                    // With no network nothing is sent, the loader is not shown and the label stays.
                    if (AppUtils.isConnected(owner.context)) {
                        owner.clickListener.onAccept();
                        ApiRequests.postSettingsJson(owner.context, owner.json, new ApiResponseLogger(owner));
                        // The label changes as soon as the post is queued, without waiting for the
                        // response.
                        holder.inviteButton.setText("Invite Sent");
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (owner.context != null && (contact != null)) {
                        if (owner.maxInvites == 2) {
                            final String number_ = this.contact.number;
                            // An empty number sends nothing.
                            if (!number_.equals("")) {
                                // replace removes every "+1", not only a leading one: "+15551234"
                                // becomes "5551234".
                                String number = number_.replace("+1", "");
                                // A number that was only "+1" is empty after the strip, so nothing
                                // is sent.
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
                            // The mailto URI carries the subject and body in its query and
                            // addresses the contact's email.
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
}

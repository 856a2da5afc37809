/*
 * RecyclerView adapter listing users matched from phone contacts, each with a photo, a name and an
 * add button. The photo URL joins the cached "Profile Url" prefix with the user's path and falls
 * back to a placeholder. A tap puts that user as the only friend on the shared JSON body and posts
 * it. The ConfirmListener's onAccept shows the loader, every outcome ends with cancel, and a
 * success status relabels the tapped button.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.UserList;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.listener.ConfirmListener;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;
import app.transform.CropCircleTransformation;
import app.util.AppUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneMatchAdapter extends RecyclerView.Adapter {
    public List<UserList> users;
    public Context context;
    public LayoutInflater inflater;
    public ConfirmListener clickListener;
    public JSONObject json;
    /**
     * When true, every row shows the sent label, whatever each user's own flag says.
     */
    public Boolean showResend;
    public PhoneMatchAdapter(Context context, List<UserList> users, JSONObject json, Boolean flag, ConfirmListener callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.json = json;
        showResend = flag;
        clickListener = callback;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                            int viewType) {
        View view = inflater.inflate(R.layout.adapter_phone_match_conatct, parent, false);
        PhoneMatchViewHolder holder = new PhoneMatchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhoneMatchViewHolder viewholder = (PhoneMatchViewHolder) holder;
        MemoryPolicy cacheStrategy = MemoryPolicy.NO_CACHE;
        if (viewholder != null) {
            UserList user = users.get(position);
            if (user != null) {
                viewholder.nameView.setText("" + user.getName());
                String url = "";
                if (context != null)
                    url = HsiCacheStore.getString2(context, "Profile Url");
                String image = user.getProfileUrl();
                RequestCreator img=null;
                // Both parts must be non-empty: prefix "P/" with path "a.jpg" loads "P/a.jpg". If
                // either part is missing, the placeholder is shown without the circle crop.
                if (url != null && url.length()>0 && image !=null && image.length()>0) {
                    img = Picasso.get().load(url+image);
                    img.memoryPolicy(cacheStrategy);
                    img.transform(new CropCircleTransformation());
                }
                else {
                    img = Picasso.get().load(R.drawable.ic_user);
                    img.memoryPolicy(cacheStrategy);
                }
                img.into(viewholder.profileImage, null);


                // showResend is unboxed here, so it must not be null. Resend text is set when true;
                // otherwise the button gets back the text it was inflated with.
                if (showResend || user.getIsSentRequest())
                    viewholder.inviteButton.setText("SENT-RESEND");
                else
                    viewholder.inviteButton.setText(viewholder.defaultInviteText);
                // The listener receives the user bound now. The click relabels the tapped view
                // itself.
                viewholder.inviteButton.setOnClickListener(new InviteClickListener(this, user));

            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public class PhoneMatchViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public TextView nameView;
        public TextView  inviteButton;
        /**
         * Read in the constructor, before any bind has changed the button text.
         */
        private CharSequence defaultInviteText;
        public PhoneMatchViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.txtname);
            profileImage = (ImageView) v.findViewById(R.id.imgprofile);
            inviteButton = (TextView) v.findViewById(R.id.txtAdd);
            defaultInviteText = inviteButton.getText();

        }

    }

    public static class InviteClickListener implements View.OnClickListener {
        public final PhoneMatchAdapter holder;
        public final UserList user;

        public InviteClickListener(PhoneMatchAdapter phoneMatchAdapter, UserList user) {
            this.holder = phoneMatchAdapter;
            this.user = user;
        }

        @Override
        public void onClick(View v) {

            try {
                // The clicked view is the button itself, so the callback can relabel it directly.
                final TextView textView = (TextView) v;
                final JSONObject object = new JSONObject();
                object.put("friendEmail", user.getEmail());
                object.put("friendName", user.getName());
                final JSONArray friendArray = new JSONArray();
                friendArray.put(object);
                // Replaces the friends key on the shared body, so only this user is sent.
                holder.json.put("friends", friendArray);
                // When offline, cancel is called without a matching onAccept.
                if (AppUtils.isConnected(this.holder.context)) {
                    final PhoneMatchAdapter phoneMatchAdapter = this.holder;
                    phoneMatchAdapter.clickListener.onAccept();
                    ApiRequests.postSettingsJson(holder.context, holder.json, new RequestCallback() {

                        @Override
                        public void onError(VolleyError err) {

                            Log.e("error", err.toString());

                            InviteClickListener.this.holder.clickListener.cancel();


                        }

                        @Override
                        public void onSuccess(String response) {

                            // The relabel touches only this view. After a rebind, the row's text
                            // comes from onBindViewHolder again.
                            if (ResponseParser.parseStatus(response, InviteClickListener.this.holder.context)) {
                                try {
                                    InviteClickListener.this.holder.clickListener.cancel();
                                    textView.setText("SENT-RESEND");

                                } catch (Exception e) {
                                    e.printStackTrace();

                                    InviteClickListener.this.holder.clickListener.cancel();
                                }


                            } else {
                                InviteClickListener.this.holder.clickListener.cancel();
                            }
                        }
                    });

                } else {
                    holder.clickListener.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                holder.clickListener.cancel();
            }
        }
    }
}

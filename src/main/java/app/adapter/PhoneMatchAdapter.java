package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.PhoneContactAdapter$1;
import com.pritavex.hsi.model.UserList;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.hsi.listener.ConfirmListener;
import app.hsi.util.HsiCacheStore;
import app.transform.CropCircleTransformation;

import java.util.List;

import org.json.JSONObject;

/**
 * RecyclerView adapter for contacts that matched existing users, with an invite or resend button.
 */
public class PhoneMatchAdapter extends RecyclerView.Adapter {
    public List<UserList> users;
    public Context context;
    public LayoutInflater inflater;
    public ConfirmListener clickListener;
    public JSONObject json;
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
        // No cache mode is set for either the remote or the placeholder image.
        MemoryPolicy cacheStrategy = MemoryPolicy.NO_CACHE;
        if (viewholder != null) {
            UserList user = users.get(position);
            if (user != null) {
                viewholder.nameView.setText("" + user.getName());
                String url = "";
                // Without a context the base URL stays empty, and the placeholder is used below.
                if (context != null)
                    url = HsiCacheStore.getString2(context, "Profile Url");
                String image = user.getProfileUrl();
                RequestCreator img=null;
                // Both parts must be non-empty. For example, an empty base or a missing user path
                // falls back to ic_user, and only remote images are cropped to a circle.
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
                // The listener captures the user object, not the position.
                viewholder.inviteButton.setOnClickListener(new PhoneContactAdapter$1(this, user));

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
        private CharSequence defaultInviteText;
        public PhoneMatchViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.txtname);
            profileImage = (ImageView) v.findViewById(R.id.imgprofile);
            inviteButton = (TextView) v.findViewById(R.id.txtAdd);
            defaultInviteText = inviteButton.getText();

        }

    }
}

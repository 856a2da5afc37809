package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.PhoneInviteContactAdapter$1;
import com.pritavex.hsi.model.Contact;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.hsi.listener.ConfirmListener;

import java.util.List;

import org.json.JSONObject;

/**
 * RecyclerView adapter for phone contacts that can be invited. maxInvites is stored as given, with
 * 0 by default.
 */
public class PhoneInviteAdapter extends RecyclerView.Adapter {
    public List<Contact> contacts;
    public Context context;
    public LayoutInflater inflater;
    public ConfirmListener clickListener;
    /**
     * The constructor overwrites this default, so json ends up as whatever the caller passes,
     * including null.
     */
    public JSONObject json = new JSONObject();
    public Boolean flag ;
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
        // attachToRoot is false because the RecyclerView attaches the row.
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
                // A null name shows as "null".
                viewholder.nameView.setText("" + user.name);
                // The listener gets both the holder and the contact, so it can update this row
                // directly.
                viewholder.inviteButton.setOnClickListener(new PhoneInviteContactAdapter$1(this, viewholder, user));

                // Contacts have no remote photo here, so every row shows the ic_user placeholder
                // with no cache mode.
                RequestCreator img = Picasso.get().load(R.drawable.ic_user);
                img.memoryPolicy(MemoryPolicy.NO_CACHE);
                img.into(viewholder.profileImage, null);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null.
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
}

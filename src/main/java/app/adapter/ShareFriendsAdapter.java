/*
 * Shows each friend's photo, name, role and sharing switch in a RecyclerView. Each holder wires
 * its switch to a TouchFlagListener and a ShareFriendsCheckListener, both bound to this adapter.
 * The check listener acts only while suppressCallback is true. It then clears the flag, sets that
 * friend's share flag in friends, and passes the whole list to the listener to save.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import base.support.ui.window.DialogWindowHelper;

import app.hsi.listener.FriendShareListener;
import app.transform.CropCircleTransformation;

import java.util.List;

public class ShareFriendsAdapter extends RecyclerView.Adapter {
    /**
     * Read and cleared by ShareFriendsCheckListener. While it is false, switch changes are not
     * written back, including the setChecked done during binding.
     */
    public boolean suppressCallback = false;
    /**
     * ShareFriendsCheckListener casts this to DialogShareFriends and calls saveFriendList with the
     * updated list, so it must be of that type.
     */
    public FriendShareListener listener;
    public LayoutInflater inflater;
    /**
     * Updated in place by the check listener at the holder's adapter position.
     */
    public List<currentFriends> friends;


    public ShareFriendsAdapter(Context context, List<currentFriends> friends, FriendShareListener listener) {/*Custom constructor of ShareFriendsAdapter class */
        this.inflater = LayoutInflater.from(context);
        this.friends = friends;
        this.listener = listener;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {/*Custom view holder class*/
        public TextView nameView;
        public TextView roleView;
        public SwitchCompat switchView;
        public ImageView photoView;
        public final ShareFriendsAdapter adapter = ShareFriendsAdapter.this;

        public FriendViewHolder(View v) {/*Constructor of this class*/
            super(v);

            nameView = (TextView) v.findViewById(R.id.txtname);
            roleView = (TextView) v.findViewById(R.id.txtrole);
            switchView = (SwitchCompat) v.findViewById(R.id.swicth);
            photoView = (ImageView) v.findViewById(R.id.imgprofile);

            // Listeners are attached once per holder, not once per bind, so they find the current
            // friend through the holder's adapter position.
            switchView.setOnTouchListener(new TouchFlagListener(FriendViewHolder.this,ShareFriendsAdapter.this));

            switchView.setOnCheckedChangeListener(new ShareFriendsCheckListener(FriendViewHolder.this,ShareFriendsAdapter.this));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {/*Create list adapter view.
        @params ViewGroup viewGroup set adapter_share_frinds list item into current list*/

        View v = inflater.inflate(R.layout.adapter_share_frinds, viewGroup, false);
        return new FriendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {/*Set values to the current list adapter item*/

        FriendViewHolder holder = (FriendViewHolder) viewHolder;

        if (holder != null) {
            // A null entry leaves a recycled row showing whatever friend it was last bound to.
            final currentFriends friend = friends.get(i);
            if (friend != null) {
                RequestCreator libImageRequest = Picasso.get().load(friend.getProfileUrl());
                // NO_CACHE makes Picasso skip its memory cache for this load, so each bind loads
                // the photo again.
                libImageRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
                libImageRequest.transform(new CropCircleTransformation());
                // With a null callback, load failures are not reported back here.
                libImageRequest.into(holder.photoView, null);
                holder.nameView.setText(DialogWindowHelper.newBuilder("").append(friend.getFriendName()).toString());
                holder.roleView.setText(DialogWindowHelper.newBuilder("").append(friend.getFriendrole()).toString());
                holder.switchView.setChecked(friend.getUserShareData());
            }
        }
    }

    @Override
    public int getItemCount() {/*get no. of lists items of recycyler view and return it*/
        return friends.size();
    }
}

package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.GetHelpFriendRequestAdapter$1;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.hsi.listener.Cacheable;
import app.hsi.listener.ConfirmListener;
import app.hsi.listener.Loggable;
import app.transform.CropCircleTransformation;

import java.util.List;

/**
 * RecyclerView adapter for the friend list, with one request-toggle row per friend. It is backed
 * directly by the caller's list, so the caller must notify after changing it.
 */
public class CurrentFriendsAdapter extends RecyclerView.Adapter {
    public List<currentFriends> friends;
    public Loggable requestListener;
    public Context context;
    public LayoutInflater inflater;
    public int mode;
    public ConfirmListener clickListener;
    public Cacheable actionListener;
    public CurrentFriendsAdapter(Context context, List<currentFriends> friends, int mode, Loggable callback,
                                 ConfirmListener clickListener, Cacheable actionListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.friends = friends;
        this.mode = mode;
        requestListener = callback;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                            int viewType) {
        // Passing false for attachToRoot matters: the RecyclerView attaches the view itself, and
        // attaching here would add it twice.
        View view = inflater.inflate(R.layout.adapter_get_help_friend_request, parent, false);
        FriendViewHolder holder = new FriendViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
       FriendViewHolder viewHolder = (FriendViewHolder) holder;
        if (viewHolder != null) {
            currentFriends request = friends.get(position);
            if (request != null) {
                // No cache mode is set on any load, so each bind fetches the profile image again.
                MemoryPolicy cacheStrategy = MemoryPolicy.NO_CACHE;
                // getProfileUrl() is used as the full address. PhoneMatchAdapter instead prefixes
                // a stored base URL.
                RequestCreator img = Picasso.get().load(request.getProfileUrl());
                img.memoryPolicy(cacheStrategy);
                img.transform(new CropCircleTransformation());

                img.into(viewHolder.profileImage, null);

                // String concatenation turns a null name or role into the text "null" rather than
                // throwing.
                viewHolder.nameView.setText("" + request.getFriendName());
                viewHolder.roleView.setText("" + request.getFriendrole());
                // Both branches set the background, colour and text, so a recycled row never keeps
                // the other state's look.
                if (request.getIsHelp()) {
                    viewHolder.requestButton.setBackgroundResource(R.drawable.round_transprent);
                    viewHolder.requestButton.setTextColor(Color.parseColor("#FF7F00"));
                    viewHolder.requestButton.setText("Requested");
                } else {
                    viewHolder.requestButton.setBackgroundResource(R.drawable.grey_rectangle);
                    viewHolder.requestButton.setTextColor(Color.parseColor("#484848"));
                    viewHolder.requestButton.setText("Resquest");
                }
                // The listener captures the request and its position at bind time. A later insert
                // or removal without a rebind leaves that position stale.
                viewHolder.requestButton.setOnClickListener(new GetHelpFriendRequestAdapter$1(this, request, position));
            }
        }
    }
    
    @Override
    public int getItemCount()
    {
        return friends.size();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView roleView;
        public ImageView profileImage;
        public TextView  requestButton;
        public FriendViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.txtname);
            profileImage = (ImageView) v.findViewById(R.id.imgprofile);
            requestButton = (TextView) v.findViewById(R.id.txtrequest);
            roleView = (TextView) v.findViewById(R.id.txtrole);

        }

    }


}

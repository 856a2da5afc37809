/*
 * Lists CurrentFriendsItem entries in a RecyclerView. Each row shows a name, a role in
 * parentheses, a profile image loaded by Picasso and two flag icons. Tapping a row resets
 * "SELECTED_POSITION" to 0 in HsiCacheStore. It then opens FriendsProfileAssesmentActivity with
 * the row index and friend id, followed by AppUtils.slideLeftTransition.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;
import com.pritavex.hsi.model.CurrentFriendsItem;

import app.hsi.util.HsiCacheStore;
import app.transform.CropCircleTransformation;
import app.util.AppUtils;
import base.support.ui.window.DialogWindowHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter {

    public List<CurrentFriendsItem> friends;
    public LayoutInflater inflater;
    public Context context = null;

    public FriendsAdapter(Context ctx, List<CurrentFriendsItem> friends1) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.friends = friends1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_friends, parent, false);
        FriendViewHolder friendViewHolder = new FriendViewHolder(view);
        return friendViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        FriendViewHolder viewHolder = (FriendViewHolder) holder;

        if (viewHolder != null) {

            CurrentFriendsItem friend = friends.get(position);

            if (friend != null) {


                viewHolder.name.setText(DialogWindowHelper.newBuilder("").append(friend.getFriendName()).toString());
                // A role such as "Coach" is shown as "(Coach)".
                viewHolder.role.setText(DialogWindowHelper.newBuilder("(").append(friend.getFriendrole()).append(")").toString());

                // String.valueOf turns a null URL into the text "null" before it reaches load.
                RequestCreator request = Picasso.get().load(String.valueOf(friend.getProfileUrl()));
                request.transform(new CropCircleTransformation());
                // The null callback means no notification on either success or failure of the
                // load.
                request.into(viewHolder.profile, null);

                // isHelp controls the icon held in trouble, while isTrouble controls the icon held
                // in alert; GONE frees their space.
                if (friend.isHelp()) {
                    viewHolder.trouble.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.trouble.setVisibility(View.GONE);
                }

                if (friend.isTrouble()) {
                    viewHolder.alert.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.alert.setVisibility(View.GONE);
                }

            }

            // A listener is attached even for a null friend, but its onClick then does nothing
            // because it checks friend.
            viewHolder.itemView.setOnClickListener(new FriendClickListener(this, friend, position));
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();

    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView role;
        public ImageView profile;
        public ImageView trouble;
        public ImageView alert;

        public FriendViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtname);
            role = itemView.findViewById(R.id.txtrole);
            profile = itemView.findViewById(R.id.imgprofile);
            trouble = itemView.findViewById(R.id.imgTrouble);
            alert = itemView.findViewById(R.id.imgalert);
        }
    }

    public static class FriendClickListener implements View.OnClickListener {
        public final FriendsAdapter holder;
        public final CurrentFriendsItem friend;
        public final int position;

        public FriendClickListener(FriendsAdapter itemsDetailsViewHolder, CurrentFriendsItem friend, int i) {
            this.holder = itemsDetailsViewHolder;
            this.friend = friend;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // Both the adapter's context and the friend must be present before anything is stored
            // or started.
            if (holder.context != null) {
                Context context2 = holder.context;
                Intent intent = new Intent(context2, FriendsProfileAssesmentActivity.class);
                if (friend != null) {
                    Context context3 = holder.context;
                    if (context3 != null) {
                        // The selected position is reset to 0 before the profile screen opens.
                        HsiCacheStore.putInt2(context3, "SELECTED_POSITION", 0);
                    }
                    // The extras "index" and "ID" carry the tapped row position and the friend id.
                    intent.putExtra("index", position);
                    intent.putExtra("ID", friend.getFriendId());
                    holder.context.startActivity(intent);
                    // The transition is applied after startActivity on the same context.
                    AppUtils.slideLeftTransition(holder.context);
                }
            }
        }
    }
}

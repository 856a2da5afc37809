/*
 * RecyclerView adapter listing incoming friend requests by name, each with accept and reject
 * buttons. Both click handlers work through the IncommingFriendsRequestActivity held as the
 * callback. Each reads the request at its position from the activity's friendsProvider and builds
 * a JSON reply stamped with the current time. Reject removes the entry from the provider's list
 * and sends the reply at once. Accept records the position and hands the reply to
 * DialogAcceptRole.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogAcceptRole;
import com.pritavex.hsi.hsi.IncommingFriendsRequestActivity;
import com.pritavex.hsi.model.ReceivedRequestsItem;
import com.makeramen.roundedimageview.RoundedImageView;

import app.hsi.listener.Retryable;
import app.hsi.util.HsiCacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomingRequestAdapter extends RecyclerView.Adapter {
    public List<ReceivedRequestsItem> requests;
    /**
     * Must be an IncommingFriendsRequestActivity, since both click listeners cast it to that type.
     */
    public Retryable requestListener;
    public LayoutInflater inflater;

    public IncomingRequestAdapter(Context context, List<ReceivedRequestsItem> requests, Retryable callback) {
        inflater = LayoutInflater.from(context);
        this.requests = requests;
        this.requestListener = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                            int viewType) {
        View view = inflater.inflate(R.layout.adapter_friends_incomming_request, parent, false);
        IncomingRequestViewHolder holder = new IncomingRequestViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncomingRequestViewHolder viewholder = (IncomingRequestViewHolder) holder;
        if (viewholder != null) {
            ReceivedRequestsItem request = requests.get(position);
            if (request != null) {
                viewholder.nameView.setText("" + request.getFriendName());
            }
            // Listeners are attached even when the item is null. They capture the position at bind
            // time.
            viewholder.rejectButton.setOnClickListener(new RejectClickListener(this, position));
            viewholder.acceptButton.setOnClickListener(new AcceptClickListener(this, position));

        }
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }


    public class IncomingRequestViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView  acceptButton;
        public TextView  rejectButton;

        public IncomingRequestViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.txtname);
            RoundedImageView photoView = (RoundedImageView) v.findViewById(R.id.imgprofile);
            acceptButton = (TextView) v.findViewById(R.id.txtaccept);
            rejectButton = (TextView) v.findViewById(R.id.txtreject);

        }

    }

    public static class RejectClickListener implements View.OnClickListener {
        public final IncomingRequestAdapter holder;
        public final int position;

        public RejectClickListener(IncomingRequestAdapter incomingRequestAdapter, int i) {
            this.holder = incomingRequestAdapter;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            IncommingFriendsRequestActivity i = (IncommingFriendsRequestActivity) holder.requestListener;
            // The request comes from the provider's list, not from this adapter's list, so the two
            // must share indices.
            i.receivedRequest = (ReceivedRequestsItem) i.friendsProvider.getReceivedRequests().get(position);
            JSONObject obj = new JSONObject();
            try {
                Date date = Calendar.getInstance().getTime();
                // "HH" is a 24-hour field, so 13:05 formats as 13:05. The
                // default locale and time zone apply.
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                // The reject reply carries response false, a FriendRoleId of 1, and both flags
                // false.
                obj.put("userid", HsiCacheStore.getString2(i, "ID"));
                obj.put("friendid", i.receivedRequest.getFriendId());
                obj.put("FriendRoleId", 1);
                obj.put("response", false);
                obj.put("updatedOn", str);
                obj.put("isCurrentFriend", false);
                obj.put("IsSharedata", false);

                // The tapped entry is removed from the provider's list, and the list is stored
                // back, before the reply is sent.
                List<ReceivedRequestsItem> List = i.friendsProvider.getReceivedRequests();

                List.remove(position);
                i.friendsProvider.setReceivedRequests(List);
                i.respondToFriendRequest(obj, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class AcceptClickListener implements View.OnClickListener {
        public final IncomingRequestAdapter holder;
        public final int position;

        public AcceptClickListener(IncomingRequestAdapter incomingRequestAdapter, int i) {
            this.holder = incomingRequestAdapter;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            IncommingFriendsRequestActivity i = (IncommingFriendsRequestActivity) holder.requestListener;
            i.receivedRequest = (ReceivedRequestsItem) i.friendsProvider.getReceivedRequests().get(position);
            JSONObject obj = new JSONObject();
            // Stored on the activity before the dialog is built.
            i.selectedPosition = position;
            try {
                Date date = Calendar.getInstance().getTime();
                // "HH" is the 24-hour field, so 13:05 formats as 13:05.
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                obj.put("userid", HsiCacheStore.getString2(i, "ID"));
                obj.put("friendid", i.receivedRequest.getFriendId());
                // Unlike the reject reply, this object has no FriendRoleId or IsSharedata key, and
                // nothing is sent here. The object goes to DialogAcceptRole.
                obj.put("response", true);
                obj.put("updatedOn", str);
                obj.put("isCurrentFriend", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If a put failed, the dialog is still built with whatever keys were added before the
            // exception.
            new DialogAcceptRole(i, obj, i, i.receivedRequest);
        }
    }
}

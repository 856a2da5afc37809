package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.IncommingFriendRequestAdapter$1;
import com.pritavex.hsi.adapter.IncommingFriendRequestAdapter$2;
import com.pritavex.hsi.model.ReceivedRequestsItem;
import com.makeramen.roundedimageview.RoundedImageView;

import app.hsi.listener.Retryable;

import java.util.List;

/**
 * Adapter for received friend requests, each with accept and reject actions. It is backed directly
 * by the caller's list.
 */
public class IncomingRequestAdapter extends RecyclerView.Adapter {
    public List<ReceivedRequestsItem> requests;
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
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.adapter_friends_incomming_request, parent, false);
        IncomingRequestViewHolder holder = new IncomingRequestViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncomingRequestViewHolder viewholder = (IncomingRequestViewHolder) holder;
        if (viewholder != null) {
            ReceivedRequestsItem request = requests.get(position);
            // A null entry keeps the recycled row's old name, but the buttons are still rebound
            // below.
            if (request != null) {
                // Concatenation shows a null name as "null".
                viewholder.nameView.setText("" + request.getFriendName());
            }
            // Both listeners capture the bind-time position. After a removal, rows must be rebound
            // or the indexes point at the wrong request.
            viewholder.rejectButton.setOnClickListener(new IncommingFriendRequestAdapter$1(this, position));
            viewholder.acceptButton.setOnClickListener(new IncommingFriendRequestAdapter$2(this, position));

        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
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
}

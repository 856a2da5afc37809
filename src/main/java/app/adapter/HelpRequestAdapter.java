/*
 * Lists HelpItem names in a RecyclerView, each with a switch that every bind sets to on. Switch
 * changes are handled by HelpCheckListener, which uses the switch id as the row index. It edits
 * answers, one JSON array shared by all rows, and copies the array's text to the host dialog's
 * friendDataJson.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.HelpItem;

import app.hsi.listener.HelpDialogHost;
import base.support.ui.window.DialogWindowHelper;

import java.util.List;

import org.json.JSONArray;

public class HelpRequestAdapter extends RecyclerView.Adapter {
    public Context context;
    public HelpDialogHost listener;
    public List<HelpItem> helpItems;
    public LayoutInflater inflater;
    /**
     * Holds one object with FriendId, ItemId and IsHelp false for each item whose switch was last
     * turned off; it starts empty.
     */
    public JSONArray answers = new JSONArray();

    public HelpRequestAdapter(Context context_, List<HelpItem> helpItems_, CurrentFriendsItem friend, HelpDialogHost listener_) {
        inflater = LayoutInflater.from(context_);
        this.helpItems = helpItems_;
        this.context = context_;
        this.listener = listener_;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_request_help, parent, false);
        HelpRequestViewHolder viewHolder = new HelpRequestViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HelpRequestViewHolder viewHolder = (HelpRequestViewHolder) holder;

        if (viewHolder != null) {

            HelpItem item = helpItems.get(position);

            if (item != null) {

                viewHolder.name.setText(DialogWindowHelper.newBuilder("").append(item.getItemName()).toString());

                // The switch is turned on before the row's listener is replaced at the end of this
                // bind.
                viewHolder.toggle.setChecked(true);
                // The switch id becomes the row position, which HelpCheckListener uses to index
                // helpItems.
                viewHolder.toggle.setId(position);


            }
            // Every bind attaches a new HelpCheckListener tied to this adapter.
            viewHolder.toggle.setOnCheckedChangeListener(new HelpCheckListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return helpItems.size();

    }

    public class HelpRequestViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public SwitchCompat toggle;

        public HelpRequestViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtname);
            toggle = itemView.findViewById(R.id.swicth);
        }
    }

}

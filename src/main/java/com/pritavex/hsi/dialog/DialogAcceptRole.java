package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.IncommingFriendsRequestActivity;
import com.pritavex.hsi.model.ReceivedRequestsItem;

import app.dialog.RoleItemListener;
import app.hsi.listener.Retryable;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role picker shown before a friend request is accepted. Accept puts the chosen role into the
 * prepared response, takes the request out of the cached list and sends the response through the
 * requests screen.
 */
public class DialogAcceptRole {
    public Dialog dialog = null;
    public Context context = null;
    public int selectedPosition = 1;
    /** 1-based, as DialogRoleChanger's: position 0 ("Close Friends") is role 1. */
    public int roleId = 2;

    public DialogAcceptRole(Context context, final JSONObject response, final Retryable listener, ReceivedRequestsItem request) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accept_role);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) dialog.findViewById(R.id.txtname)).setText("" + request.getFriendName());

        ArrayList<String> roles = new ArrayList<String>();
        roles.add("Close Friends");
        roles.add("Friend");
        roles.add("Family");
        roles.add("Coaches");
        roles.add("Clients");
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.role_select, R.id.txtrole, roles));
        listView.setItemChecked(selectedPosition, true);
        listView.setOnItemClickListener(new RoleItemListener(this, roles));

        dialog.findViewById(R.id.txtaccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncommingFriendsRequestActivity activity = (IncommingFriendsRequestActivity) listener;
                try {
                    response.put("FriendRoleId", roleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Like a decline, the answered request leaves the cached list before the reply.
                List<ReceivedRequestsItem> requests = activity.friendsProvider.getReceivedRequests();
                if (requests != null && activity.selectedPosition < requests.size()) {
                    requests.remove(activity.selectedPosition);
                    activity.friendsProvider.setReceivedRequests(requests);
                }
                dialog.cancel();
                activity.respondToFriendRequest(response, true);
            }
        });
        dialog.findViewById(R.id.txtcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }
}

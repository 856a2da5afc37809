/*
 * Shows a bottom sheet that lists help categories for one friend and, on confirm, posts that
 * friend's id together with the JSON array held in friendDataJson. The constructor builds the
 * window, wires the list, the confirm view and the cancel view, and shows the dialog at once, so
 * creating an instance is enough to display it. The adapter is handed this instance as its
 * HelpDialogHost. friendDataJson is read only when confirm is tapped, so whatever text it holds at
 * that moment decides the request body.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.HelpItem;

import app.adapter.HelpRequestAdapter;
import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.listener.HelpDialogHost;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogRequestHelp implements HelpDialogHost {
    static List Category_Data_List2  = new ArrayList<HelpItem>();
    public final String userId;
    public RecyclerView recycleCatagory;
    public Dialog dialog = null;
    public Context context = null;
    public TextView txte_confirm;
    public DialogRequestHelp(Context context, List<HelpItem> Category_Data_List, CurrentFriendsItem item) {
        this.context = context;
        this.context = context;
        // The friend id is captured once here and used for every confirm tap; item must not be
        // null.
        userId = item.getFriendId();
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_request_help);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        recycleCatagory = (RecyclerView) dialog.findViewById(R.id.recycleCatagory);
        txte_confirm = (TextView) dialog.findViewById(R.id.txtConfirm);

        if(recycleCatagory != null) {
            recycleCatagory.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            recycleCatagory.setNestedScrollingEnabled(false);

            HelpRequestAdapter adapt = new HelpRequestAdapter(this.context,Category_Data_List, item, this);
            recycleCatagory.setAdapter(adapt);
        }

        txte_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // With an empty friendDataJson nothing is added, so the posted body is an empty
                // object. For example, "[]" has length 2, parses to an empty array, and gives
                // {userId, IsActive: true, friendData: []}.
                if(friendDataJson.length() > 0){
                    try {
                        JSONArray friendDataArray = new JSONArray(friendDataJson);
                        jsonObject.put("userId",userId);
                        jsonObject.put("IsActive",true);
                        jsonObject.put("friendData",friendDataArray);
                        Log.e("object",jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // When offline nothing is sent and the dialog stays open; when online, success and
                // error both close it.
                if(AppUtils.isConnected(context))
                    ApiRequests.postJson(context, jsonObject, new RequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The dialog closes whatever status parseStatus reports.
                            ResponseParser.parseStatus(response, context);
                            dialog.cancel();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            Log.e("error", error.toString());
                            dialog.cancel();
                        }
                    });
            }
        });

        dialog.findViewById(R.id.viewcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Declared after the constructor, but its initializer runs before the constructor body, so it
     * already holds "" when the listeners are created.
     */
    public String friendDataJson = "";

}

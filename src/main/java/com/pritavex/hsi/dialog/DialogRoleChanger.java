/*
 * Shows a bottom sheet where the user picks one of five friendship roles for a friend and, on
 * save, posts the chosen role id to the server. roleId starts from the friend's current role and
 * is read again when save is tapped. After a successful save, the host activity's role label is
 * updated and the user's scores are fetched again. The host context must be a
 * FriendsProfileAssesmentActivity that also implements Marker, because the success path casts it
 * to both.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;
import com.pritavex.hsi.model.CurrentFriendsItem;

import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.ResponseParser;
import app.dialog.FriendListCallback;
import app.dialog.RoleChangerItemListener;
import app.hsi.listener.ConfirmListener;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import com.android.volley.VolleyError;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friendship Role View
 */
public class DialogRoleChanger{
    public Dialog dialog = null;
    public Context context = null;
    public ConfirmListener callback;
    /**
     * Role ids start at 1 while list positions start at 0, so position = roleId - 1, both when
     * checking the current row and when reading the label after saving. For example, roleId 3
     * checks row 2, Family.
     */
    public int roleId = 0;
    public final ArrayList<String> roleNames = new ArrayList<String>();

    public DialogRoleChanger(Context context, final CurrentFriendsItem friendItem, ConfirmListener listener) {
        this.context = context;
        this.callback=listener;
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_role_change);

        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        roleId = friendItem.getFriendroleId();
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        // The order of these names fixes the id mapping: Close Friends is id 1 and Clients is id
        // 5.
        roleNames.add("Close Friends");//0
        roleNames.add("Friend");
        roleNames.add("Family");
        roleNames.add("Coaches");
        roleNames.add("Clients");//4
        listView.setAdapter(new ArrayAdapter<String>(context,R.layout.role_select,R.id.txtrole, roleNames));

        listView.setItemChecked(roleId-1,true);
        // The listener is given this instance, and the save handler reads roleId at tap time
        // rather than the value set above.
        listView.setOnItemClickListener(new RoleChangerItemListener(this));

        TextView textView=dialog.findViewById(R.id.txtSave);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
               try {
                    // The signed-in user's id comes from the cache under ID, or is empty when
                    // there is no context.
                    String userId = context != null ? HsiCacheStore.getString2(context, "ID") : "";
                    jsonObject.put("userId",userId);
                    jsonObject.put("friendid",friendItem.getFriendId());
                    jsonObject.put("roleid",roleId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(AppUtils.isConnected(context)) {
                    // Without a listener nothing is sent and nothing is shown; with one, onAccept
                    // runs before the request starts.
                    if(callback!=null) {
                        callback.onAccept();

                        RequestCallback requestCallback = new RequestCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (ResponseParser.parseStatus(response, context)) {
                                    // These casts throw ClassCastException unless the dialog was
                                    // built with a FriendsProfileAssesmentActivity that implements
                                    // Marker.
                                    Marker host = (Marker) DialogRoleChanger.this.context;
                                    FriendsProfileAssesmentActivity fpa=(FriendsProfileAssesmentActivity) host;
                                    fpa.mtxtfriendRoll.setText(roleNames.get(roleId-1));
                                    // A FriendListCallback wrapping this dialog handles the
                                    // refreshed scores.
                                    ApiRequests.fetchUserScores(context, new FriendListCallback(DialogRoleChanger.this));

                                } else {
                                    // A false status and a network error both call cancel on the
                                    // listener; this dialog is not closed on either path.
                                    callback.cancel();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                Log.e("error", error.toString());
                                callback.cancel();
                            }
                        };
                        if (context != null) {
                            new ApiClient(context).postAuthenticatedJson(ApiEndpoints.updateFriendRoleUrl, jsonObject, requestCallback);
                        }
                    }

                }  else {
                    Toast.makeText(context, "You are not connected to the internet. Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }
    /**
     * Empty type, used only to cast the host context before casting it on to the activity.
     */
    public interface Marker{

    }
}

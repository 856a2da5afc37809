/*
 * Shows a bottom sheet with two switches for sharing one item with close friends or with all
 * friends, and posts both flags for that item and user when the submit view is tapped. The
 * switches start from the flags on the EditUpdateCategoriesItem. The ConfirmListener brackets the
 * request: onAccept runs first, and cancel runs on the offline and error paths. A successful
 * status leads to a template refresh handled by a ShareSaveCallback that wraps this dialog.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;

import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.ResponseParser;
import app.dialog.ShareSaveCallback;
import app.hsi.listener.ConfirmListener;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;
import base.support.ui.window.DialogWindowHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogShare {
    public Dialog dialog = null;
    public Context context = null;
    public ConfirmListener callback;
    public SwitchCompat switchCloseFriends;
    public SwitchCompat switchAllFriends;

    /**
     * edtupdateView must not be null, since its flags are read right away.
     */
    public DialogShare(Context context , final int itemId, final String userId , EditUpdateCategoriesItem edtupdateView, final ConfirmListener callback) {
        this.context = context;
        this.callback=callback;
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY,dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        switchCloseFriends=(SwitchCompat)dialog.findViewById(R.id.swicthclosefriends);
        switchAllFriends=(SwitchCompat)dialog.findViewById(R.id.switchallfriends);

        switchCloseFriends.setChecked(edtupdateView.IsCloseFriends);
        switchAllFriends.setChecked(edtupdateView.IsAllFriends);

        // Despite its id, this view submits the share settings rather than closing without saving.
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAccept fires even when offline. In that case no request is made, the callback
                // is cancelled and the dialog closed.
                callback.onAccept();
                if(AppUtils.isConnected(DialogShare.this.context)) {
                    Context requestContext = DialogShare.this.context;
                    // The switch states are read once at tap time, so toggles made after the tap
                    // do not change this request.
                    boolean closeFriendsChecked = switchCloseFriends.isChecked();
                    boolean allFriendsChecked = switchAllFriends.isChecked();
                    RequestCallback requestCallback = new RequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if (ResponseParser.parseStatus(response, DialogShare.this.context)) {
                                // Connectivity is checked again before the follow-up fetch; if it
                                // has dropped, the callback is cancelled and the dialog closed. A
                                // false status does neither here.
                                if(AppUtils.isConnected(DialogShare.this.context)){
                                    ApiRequests.fetchUserTemplates(DialogShare.this.context, new ShareSaveCallback(DialogShare.this));
                                }else{
                                    DialogShare.this.callback.cancel();
                                    dialog.cancel();
                                }
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // An error cancels the callback and closes the dialog.
                            DialogShare.this.callback.cancel();
                            dialog.cancel();
                        }
                    };
                    // With a null context, onAccept has already run but no request is sent.
                    if (requestContext != null) {
                        ApiClient apiClient = new ApiClient(requestContext);
                        String url = ApiEndpoints.updateItemShareForFriendUrl;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userId", userId);
                            jsonObject.put("ItemId", itemId);
                            jsonObject.put("IsCloseFriends", closeFriendsChecked);
                            jsonObject.put("IsAllfriends", allFriendsChecked);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a JSONException the body passed on is null.
                            jsonObject = null;
                        }
                        apiClient.postAuthenticatedJson(url, jsonObject, requestCallback);
                    }
                } else {
                    callback.cancel();
                    dialog.cancel();
                }
            }
        });

        dialog.show();
    }


}

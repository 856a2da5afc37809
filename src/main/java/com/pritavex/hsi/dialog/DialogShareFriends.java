/*
 * Shows a full-height sheet listing the user's current friends with a share choice per friend for
 * one item, and on save posts one entry per friend to the share endpoint. The friend list is kept
 * in the hsi_cache SharedPreferences under CURENTFRIENDLIST: the constructor writes it there, the
 * adapter gets a copy read back from it, and saveFriendList overwrites it. The save tap ignores
 * the list passed in and builds the request only from the cached copy, so whatever was stored last
 * decides what is sent. sendFriendData then checks the network, calls onAccept and posts the
 * entries with a FriendsShareCallback.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.ShareFriendWithItems;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import app.adapter.ShareFriendsAdapter;
import app.net.NetworkUtils;
import app.data.ApiEndpoints;
import app.dialog.FriendsShareCallback;
import app.hsi.listener.ConfirmListener;
import app.hsi.listener.FriendShareListener;
import app.network.ApiClient;
import app.hsi.util.CurrentFriendsListToken;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogShareFriends implements FriendShareListener {
    public ConfirmListener callback;
    public Dialog dialog = null;
    public Context context = null;
    /**
     * Set to this only when the list is non-empty, then handed to the adapter; it stays null for
     * an empty list.
     */
    public FriendShareListener selectionListener=null;

    public DialogShareFriends(Context context , List<currentFriends> friendslist, final int itemId, ConfirmListener listener) {
        // Receives the list deserialized from the cache, a new set of objects separate from
        // friendslist.
        List<currentFriends> savedFriends = null;
        this.context = context;
        this.callback=listener;
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_friends);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY,this.dialog.getWindow());
        // Unlike the other sheets, the height is MATCH_PARENT, so the dialog fills the screen.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.viewcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        if (dialog != null) {
            TextView textView=(TextView)dialog.findViewById(R.id.txtemptymessage);

            RecyclerView fRecylerView=(RecyclerView)dialog.findViewById(R.id.recylerviewshrefriends);
            fRecylerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            ShareFriendsAdapter shareFriendsAdapter=null;
            try {
                // For a null or empty list, the empty message is shown and the cached list is
                // removed. The save tap then finds nothing stored, so Gson returns null and the
                // loop throws NullPointerException, which is caught, so nothing is sent.
                if(friendslist == null || friendslist.size() == 0){
                    this.context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).edit().remove("CURENTFRIENDLIST").apply();
                    textView.setVisibility(View.VISIBLE);
                    fRecylerView.setVisibility(View.GONE);
                }else{
                    textView.setVisibility(View.GONE);
                    fRecylerView.setVisibility(View.VISIBLE);
                    selectionListener=this;
                    if(context != null) {
                        SharedPreferences sp = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                        if(sp != null) {
                            SharedPreferences.Editor spe = sp.edit();
                            if(spe != null) {
                                // Gson writes the list as a JSON array string; apply updates the
                                // in-memory preferences at once and writes to disk in the
                                // background, so the read just below already sees the new value.
                                spe.putString("CURENTFRIENDLIST", new Gson().toJson(friendslist));
                                spe.apply();
                            }
                        }
                    }
                    // The adapter works on the list as read back from the cache
                    if(context != null) {
                        SharedPreferences sp = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                        if(sp != null) {
                            // CurrentFriendsListToken supplies the generic list type that Gson
                            // needs to rebuild currentFriends objects.
                            savedFriends = new Gson().fromJson(sp.getString("CURENTFRIENDLIST", null), new CurrentFriendsListToken().getType());
                        }
                    }

                    shareFriendsAdapter=new ShareFriendsAdapter(this.context,savedFriends,selectionListener);
                    fRecylerView.setAdapter(shareFriendsAdapter);
                }
            }catch (NullPointerException e){e.printStackTrace();}
            catch (Exception e){e.printStackTrace();}

            // Despite its id, this view saves the choices.
            TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // One entry per cached friend, in cache order.
                        List<ShareFriendWithItems> items=new ArrayList<>();

                        // The cached friend list is read again for every access
                        int i = 0;
                        while (true) {
                            List<currentFriends> sizeList = null;
                            Context sizeContext = DialogShareFriends.this.context;
                            if(sizeContext != null) {
                                SharedPreferences sp = sizeContext.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                                if(sp != null) {
                                    sizeList = new Gson().fromJson(sp.getString("CURENTFRIENDLIST", null), new CurrentFriendsListToken().getType());
                                }
                            }
                            // The bound is the cached size at each pass, so the loop ends once
                            // every cached friend has an entry. For example, a cache of A sharing
                            // and B not sharing gives [(A, itemId, true), (B, itemId, false)],
                            // which is then sent.
                            if (i >= sizeList.size()) {
                                // sendFriendData runs from inside the loop, and return leaves the
                                // click handler, so nothing follows the loop.
                                sendFriendData(DialogShareFriends.this, items);
                                return;
                            }

                            List<currentFriends> idList = null;
                            Context idContext = DialogShareFriends.this.context;
                            if(idContext != null) {
                                SharedPreferences sp = idContext.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                                if(sp != null) {
                                    idList = new Gson().fromJson(sp.getString("CURENTFRIENDLIST", null), new CurrentFriendsListToken().getType());
                                }
                            }
                            // A null context or a missing cache entry makes these lists null; the
                            // NullPointerException is caught below, so nothing is sent.
                            String friendId = idList.get(i).getFriendId();

                            List<currentFriends> shareList = null;
                            Context shareContext = DialogShareFriends.this.context;
                            if(shareContext != null) {
                                SharedPreferences sp = shareContext.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                                if(sp != null) {
                                    shareList = new Gson().fromJson(sp.getString("CURENTFRIENDLIST", null), new CurrentFriendsListToken().getType());
                                }
                            }
                            boolean userShareData = shareList.get(i).getUserShareData();
                            items.add(new ShareFriendWithItems(friendId, itemId, userShareData));
                            i++;
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        this.dialog.show();
    }

    /**
     * Static and given the dialog explicitly; when the network is unavailable it returns without
     * calling the listener or showing anything.
     */
    public static void sendFriendData(DialogShareFriends shareFriends, List<ShareFriendWithItems> finalfriendsdata) {
        boolean isconnect =  NetworkUtils.isNetworkAvailable(shareFriends.context);
        if(isconnect){
            // onAccept runs once connectivity is confirmed and before the request is built, so
            // callback must be set.
            shareFriends.callback.onAccept();
            Context context = shareFriends.context;
            // The user id is read from the cache under ID, or is empty without a context.
            String userId = context != null ? HsiCacheStore.getString2(context, "ID") : "";
            FriendsShareCallback callback = new FriendsShareCallback(shareFriends);
            if(context != null) {
                ApiClient apiClient = new ApiClient(context);
                String url = ApiEndpoints.updateShareForFriendUrl;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("UserId", userId);
                    jsonObject.put("IsActive", true);
                    // AppUtils.shareFriendItemsToJson turns the entries into the friendData value.
                    jsonObject.put("friendData", AppUtils.shareFriendItemsToJson(finalfriendsdata));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSONException the body passed on is null.
                    jsonObject = null;
                }
                apiClient.postAuthenticatedJson(url, jsonObject, callback);
            }
        }
    }

    /**
     * Replaces the cached list with the given one as Gson JSON, so the next save tap sends this
     * version. Exceptions are only printed.
     */
    public void saveFriendList(List<currentFriends> currentFriendsList){
        try{
            if(this.context != null) {
                if(this.context != null) {
                    SharedPreferences sp = this.context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                    if(sp != null) {
                        SharedPreferences.Editor spe = sp.edit();
                        if(spe != null) {
                            Gson gson=new Gson();
                            String currentFriends = gson.toJson(currentFriendsList);
                            spe.putString("CURENTFRIENDLIST",currentFriends );
                            spe.apply();
                        }
                    }
                }
            }
        }catch (NullPointerException e){e.printStackTrace();}
        catch (Exception e){e.printStackTrace();}
    }

}

package com.pritavex.hsi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavex.hsi.dialog.DialogGetHelp;
import com.pritavex.hsi.model.ShareHelpItems;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import app.adapter.CurrentFriendsAdapter;
import app.adapter.HelpRequestCallback;
import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.listener.ConfirmListener;
import app.hsi.util.CurrentFriendsListToken;
import app.hsi.util.HsiCacheStore;
import com.android.volley.VolleyError;
import app.network.RequestCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips one friend's help state on the server. On success it marks that friend in the cached list
 * and rebuilds the dialog's friend list.
 */
public class GetHelpFriendRequestAdapter$1 implements View.OnClickListener {
        public final CurrentFriendsAdapter holder;
        public final currentFriends friend;
        public final int position;

        public GetHelpFriendRequestAdapter$1(CurrentFriendsAdapter currentFriendsAdapter, currentFriends currentFriendsT, int i) {
            this.holder = currentFriendsAdapter;
            this.friend = currentFriendsT;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // When offline, the tap does nothing and onAccept is never called.
            if (AppUtils.isConnected(holder.context)) {
                try {
                    ConfirmListener confirmListener = holder.clickListener;
                    if (confirmListener != null) {
                        // onAccept runs before the request. Both error and non-success responses
                        // call cancel() to pair with it.
                        confirmListener.onAccept();
                        String userId = "";
                        ArrayList<ShareHelpItems> list = new ArrayList<>();
                        list.clear();
                        // getIsHelp() is boolean, and XOR with true negates it, so each tap posts
                        // the opposite of the current state.
                        list.add(new ShareHelpItems(friend.getFriendId(), holder.mode, true ^ friend.getIsHelp()));
                        Context context = holder.context;
                        if (context != null)
                            userId = HsiCacheStore.getString2(context, "ID");
                        ApiRequests.postJson(context, AppUtils.buildShareJson(userId, list), new RequestCallback() {


                            @Override
                            public void onError(VolleyError err) {
                                Log.d("Response", err.toString());
                                holder.clickListener.cancel();
                            }

                            @Override
                            public void onSuccess(String response) {
                                Log.d("Response", response);
                                if (ResponseParser.parseStatus(response, holder.context)) {
                                    // The position captured at bind time indexes the cached list,
                                    // so the cache order must match the adapter order.
                                    int index = GetHelpFriendRequestAdapter$1.this.position;
                                    DialogGetHelp help = (DialogGetHelp) holder.requestListener;
                                    try {
                                        // Store the posted help state of the friend in the cached friend list
                                        Context helpContext = help.context;
                                        List savedFriends = null;
                                        List cachedFriends = null;
                                        if (helpContext != null) {
                                            // Mode 0 is Context.MODE_PRIVATE.
                                            SharedPreferences preferences = helpContext.getSharedPreferences("hsi_cache", 0);
                                            if (preferences != null) {
                                                // If "CURENTFRIENDLIST" is missing, fromJson(null)
                                                // returns null. The get below then throws
                                                // NullPointerException, which the catch below
                                                // handles.
                                                cachedFriends = (List) new Gson().fromJson(preferences.getString("CURENTFRIENDLIST", null),
                                                        new CurrentFriendsListToken().getType());
                                            }
                                        }
                                        currentFriends selected = (currentFriends) cachedFriends.get(index);
                                        selected.setIsHelp(true ^ friend.getIsHelp());
                                        cachedFriends.set(index, selected);
                                        Context saveContext = help.context;
                                        if (saveContext != null) {
                                            SharedPreferences preferences = saveContext.getSharedPreferences("hsi_cache", 0);
                                            if (preferences != null) {
                                                SharedPreferences.Editor editor = preferences.edit();
                                                if (editor != null) {
                                                    // apply() writes to disk later but updates the
                                                    // in-memory preferences at once, so the read below
                                                    // already sees this list.
                                                    editor.putString("CURENTFRIENDLIST", new Gson().toJson(cachedFriends));
                                                    editor.apply();
                                                }
                                            }
                                        }
                                        // The dialog registers itself as both listeners before
                                        // they are handed to the new adapter.
                                        help.requestListener = help;
                                        help.itemListener = help;
                                        RecyclerView recyclerView = help.recyclerView;
                                        Context adapterContext = help.context;
                                        if (adapterContext != null) {
                                            SharedPreferences preferences = adapterContext.getSharedPreferences("hsi_cache", 0);
                                            if (preferences != null) {
                                                // The list is read back from preferences instead of
                                                // reusing cachedFriends; after apply() the contents
                                                // are the same.
                                                savedFriends = (List) new Gson().fromJson(preferences.getString("CURENTFRIENDLIST", null),
                                                        new CurrentFriendsListToken().getType());
                                            }
                                        }
                                        Context itemContext = help.context;
                                        // Without a context, ITEMID falls back to 0.
                                        int itemId = itemContext != null ? HsiCacheStore.getInt2(itemContext, "ITEMID") : 0;
                                        recyclerView.setAdapter(new CurrentFriendsAdapter(adapterContext, savedFriends, itemId,
                                                help.requestListener, help.clickListener, help.itemListener));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The templates refresh still runs when the cache update above
                                    // failed, because the catches let control reach this point.
                                    if (AppUtils.isConnected(holder.context)) {
                                        ApiRequests.fetchUserTemplates(holder.context, new HelpRequestCallback(GetHelpFriendRequestAdapter$1.this));
                                    }
                                } else {
                                    holder.clickListener.cancel();
                                }
                            }
                        });

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

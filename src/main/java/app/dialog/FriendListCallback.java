package app.dialog;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritavex.hsi.dialog.DialogRoleChanger$2$a;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.FriendList;
import com.pritavex.hsi.model.ReceivedRequestsItem;

import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the friend-list response. It closes the dialog, caches the full list, then caches its
 * current-friends and received-requests parts under separate keys.
 */
public class FriendListCallback implements RequestCallback {
    public final DialogRoleChanger$2$a holder;

    public FriendListCallback(DialogRoleChanger$2$a holder) {
        this.holder = holder;
    }

    @Override
    public void onError(VolleyError error) {
        holder.this$1.this$0.callback.cancel();
        holder.this$1.this$0.dialog.cancel();
    }

    @Override
    public void onSuccess(String result) {
        if (ResponseParser.parseStatus(result, holder.this$1.this$0.context)) {
            // Cancelled before parsing, so a parse failure cannot leave the dialog open.
            holder.this$1.this$0.callback.cancel();
            holder.this$1.this$0.dialog.cancel();
            try {
                // Round-tripping through JSONObject makes a malformed body throw JSONException,
                // which is caught below.
                FriendList friendList = new Gson().fromJson(new JSONObject(result).toString(), FriendList.class);
                if (holder.this$1.this$0.context != null) {
                    if (holder.this$1.this$0.context != null) {
                        SharedPreferences friendsCache = holder.this$1.this$0.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            SharedPreferences.Editor friendsEditor = friendsCache.edit();
                            if (friendsEditor != null) {
                                Gson gsonfriends = new Gson();
                                String jsonfriends = gsonfriends.toJson(friendList);
                                // The full list is cached under FRIENDSDATA, and the next blocks
                                // read it back to split it.
                                friendsEditor.putString("FRIENDSDATA", jsonfriends);
                                friendsEditor.apply();
                            }
                        }
                    }
                }

                // apply updates the in-memory preferences at once, so reading FRIENDSDATA right
                // after apply returns the new list before the disk write ends.
                FriendList cachedFriends = null;
                if (holder.this$1.this$0.context != null) {
                    if (holder.this$1.this$0.context != null) {
                        SharedPreferences friendsCache = holder.this$1.this$0.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            Gson gsonfriends = new Gson();
                            String jsonfriends = friendsCache.getString("FRIENDSDATA", null);
                            cachedFriends = gsonfriends.fromJson(jsonfriends, FriendList.class);
                        }
                    }
                }
                List<CurrentFriendsItem> mcurentFriends = cachedFriends.getCurrentFriends();
                if (holder.this$1.this$0.context != null) {
                    if (holder.this$1.this$0.context != null) {
                        SharedPreferences friendsCache = holder.this$1.this$0.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            SharedPreferences.Editor friendsEditor = friendsCache.edit();
                            if (friendsEditor != null) {
                                Gson gsonfriends = new Gson();
                                String jsonfriends = gsonfriends.toJson(mcurentFriends);
                                // Current friends are stored as JSON under CURRENTFRIEND.
                                friendsEditor.putString("CURRENTFRIEND", jsonfriends);
                                friendsEditor.apply();
                            }
                        }
                    }
                }
                FriendList cachedRequests = null;
                if (holder.this$1.this$0.context != null) {
                    if (holder.this$1.this$0.context != null) {
                        SharedPreferences friendsCache = holder.this$1.this$0.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            Gson gsonfriends = new Gson();
                            String jsonfriends = friendsCache.getString("FRIENDSDATA", null);
                            // The same FRIENDSDATA entry is read again for the received requests.
                            cachedRequests = gsonfriends.fromJson(jsonfriends, FriendList.class);
                        }
                    }
                }
                List<ReceivedRequestsItem> mFriendRequestList = cachedRequests.getReceivedRequests();
                if (holder.this$1.this$0.context != null) {
                    if (holder.this$1.this$0.context != null) {
                        SharedPreferences friendsCache = holder.this$1.this$0.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            SharedPreferences.Editor friendsEditor = friendsCache.edit();
                            if (friendsEditor != null) {
                                Gson gsonfriends = new Gson();
                                String jsonfriends = gsonfriends.toJson(mFriendRequestList);
                                // Received requests are stored as JSON under RECEIVEFRIENDREQUEST.
                                friendsEditor.putString("RECEIVEFRIENDREQUEST", jsonfriends);
                                friendsEditor.apply();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On JSONException nothing is cached. The cancels repeat those already made above.
                e.printStackTrace();
                holder.this$1.this$0.callback.cancel();
                holder.this$1.this$0.dialog.cancel();
            }
        } else {
            // A failed status check closes the dialog without touching the cache.
            holder.this$1.this$0.callback.cancel();
            holder.this$1.this$0.dialog.cancel();
        }
    }
}

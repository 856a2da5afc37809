/*
 * Handles the friend-list response for DialogRoleChanger. On a success status it closes the dialog
 * and its callback, parses the whole body into a FriendList and caches it as JSON under
 * FRIENDSDATA in the hsi_cache preferences. It then reads that entry back twice and writes the
 * current friends and the received requests as separate JSON lists under CURRENTFRIEND and
 * RECEIVEFRIENDREQUEST. A network error or a failed status only closes the dialog and callback.
 */
package app.dialog;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritavex.hsi.dialog.DialogRoleChanger;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.FriendList;
import com.pritavex.hsi.model.ReceivedRequestsItem;

import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListCallback implements RequestCallback {
    public final DialogRoleChanger holder;

    public FriendListCallback(DialogRoleChanger holder) {
        this.holder = holder;
    }

    @Override
    public void onError(VolleyError error) {
        holder.callback.cancel();
        holder.dialog.cancel();
    }

    @Override
    public void onSuccess(String result) {
        // The dialog and callback close before parsing, so they are closed even if the caching
        // below throws.
        if (ResponseParser.parseStatus(result, holder.context)) {
            holder.callback.cancel();
            holder.dialog.cancel();
            try {
                // Parsing through JSONObject first makes a malformed body raise JSONException,
                // which the catch below handles; Gson then maps the text onto FriendList.
                FriendList friendList = new Gson().fromJson(new JSONObject(result).toString(), FriendList.class);
                if (holder.context != null) {
                    if (holder.context != null) {
                        SharedPreferences friendsCache = holder.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            SharedPreferences.Editor friendsEditor = friendsCache.edit();
                            if (friendsEditor != null) {
                                Gson gsonfriends = new Gson();
                                String jsonfriends = gsonfriends.toJson(friendList);
                                friendsEditor.putString("FRIENDSDATA", jsonfriends);
                                // apply changes the in-memory preferences immediately, so the
                                // getString calls below see this value before it reaches disk.
                                friendsEditor.apply();
                            }
                        }
                    }
                }

                FriendList cachedFriends = null;
                if (holder.context != null) {
                    if (holder.context != null) {
                        SharedPreferences friendsCache = holder.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            Gson gsonfriends = new Gson();
                            // Reads back the FRIENDSDATA entry written just above.
                            String jsonfriends = friendsCache.getString("FRIENDSDATA", null);
                            cachedFriends = gsonfriends.fromJson(jsonfriends, FriendList.class);
                        }
                    }
                }
                List<CurrentFriendsItem> mcurentFriends = cachedFriends.getCurrentFriends();
                if (holder.context != null) {
                    if (holder.context != null) {
                        SharedPreferences friendsCache = holder.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            SharedPreferences.Editor friendsEditor = friendsCache.edit();
                            if (friendsEditor != null) {
                                Gson gsonfriends = new Gson();
                                // Only the current-friends list is stored here; Gson writes a null
                                // list as the JSON text null.
                                String jsonfriends = gsonfriends.toJson(mcurentFriends);
                                friendsEditor.putString("CURRENTFRIEND", jsonfriends);
                                friendsEditor.apply();
                            }
                        }
                    }
                }
                FriendList cachedRequests = null;
                if (holder.context != null) {
                    if (holder.context != null) {
                        SharedPreferences friendsCache = holder.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            Gson gsonfriends = new Gson();
                            // Reads the same FRIENDSDATA entry again, this time to extract the
                            // received requests.
                            String jsonfriends = friendsCache.getString("FRIENDSDATA", null);
                            cachedRequests = gsonfriends.fromJson(jsonfriends, FriendList.class);
                        }
                    }
                }
                List<ReceivedRequestsItem> mFriendRequestList = cachedRequests.getReceivedRequests();
                if (holder.context != null) {
                    if (holder.context != null) {
                        SharedPreferences friendsCache = holder.context.getSharedPreferences("hsi_cache", 0);
                        if (friendsCache != null) {
                            SharedPreferences.Editor friendsEditor = friendsCache.edit();
                            if (friendsEditor != null) {
                                Gson gsonfriends = new Gson();
                                String jsonfriends = gsonfriends.toJson(mFriendRequestList);
                                friendsEditor.putString("RECEIVEFRIENDREQUEST", jsonfriends);
                                friendsEditor.apply();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Logs the stack trace and cancels the callback and dialog, which were already
                // cancelled before the try.
                e.printStackTrace();
                holder.callback.cancel();
                holder.dialog.cancel();
            }
        } else {
            // Failed status: only the callback and dialog are closed, and nothing is cached.
            holder.callback.cancel();
            holder.dialog.cancel();
        }
    }
}

/*
 * RecyclerView adapter listing current friends. Each row shows a circular photo loaded by Picasso,
 * a name, a role and a button whose look shows whether help is already requested. Tapping the
 * button posts the opposite help state for that friend. On a success status it rewrites the cached
 * friend list in the "hsi_cache" preferences, rebuilds the dialog's list with a new adapter read
 * from that cache, and then fetches user templates. The ConfirmListener brackets the request:
 * onAccept before posting, and cancel on an error or a failed status.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogGetHelp;
import com.pritavex.hsi.model.ShareHelpItems;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.listener.Cacheable;
import app.hsi.listener.ConfirmListener;
import app.hsi.listener.Loggable;
import app.hsi.util.CurrentFriendsListToken;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;
import app.transform.CropCircleTransformation;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrentFriendsAdapter extends RecyclerView.Adapter {
    public List<currentFriends> friends;
    /**
     * Must be a DialogGetHelp when a request succeeds, since the success callback casts it to that
     * type.
     */
    public Loggable requestListener;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Passed as the second argument of each ShareHelpItems built when a button is tapped.
     */
    public int mode;
    public ConfirmListener clickListener;
    public Cacheable actionListener;
    public CurrentFriendsAdapter(Context context, List<currentFriends> friends, int mode, Loggable callback,
                                 ConfirmListener clickListener, Cacheable actionListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.friends = friends;
        this.mode = mode;
        requestListener = callback;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                            int viewType) {
        View view = inflater.inflate(R.layout.adapter_get_help_friend_request, parent, false);
        FriendViewHolder holder = new FriendViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
       FriendViewHolder viewHolder = (FriendViewHolder) holder;
        if (viewHolder != null) {
            currentFriends request = friends.get(position);
            if (request != null) {
                // NO_CACHE makes Picasso skip its memory cache lookup, so the photo is fetched
                // again on each bind.
                MemoryPolicy cacheStrategy = MemoryPolicy.NO_CACHE;
                RequestCreator img = Picasso.get().load(request.getProfileUrl());
                img.memoryPolicy(cacheStrategy);
                img.transform(new CropCircleTransformation());

                // With a null callback, load success or failure is not reported back.
                img.into(viewHolder.profileImage, null);

                viewHolder.nameView.setText("" + request.getFriendName());
                viewHolder.roleView.setText("" + request.getFriendrole());
                // True means a help request is already out, shown as the outlined orange state.
                // False shows the grey state that invites a request.
                if (request.getIsHelp()) {
                    viewHolder.requestButton.setBackgroundResource(R.drawable.round_transprent);
                    viewHolder.requestButton.setTextColor(Color.parseColor("#FF7F00"));
                    viewHolder.requestButton.setText("Requested");
                } else {
                    viewHolder.requestButton.setBackgroundResource(R.drawable.grey_rectangle);
                    viewHolder.requestButton.setTextColor(Color.parseColor("#484848"));
                    viewHolder.requestButton.setText("Resquest");
                }
                // The listener captures the friend and position at bind time, and the click uses
                // those captured values.
                viewHolder.requestButton.setOnClickListener(new HelpRequestClickListener(this, request, position));
            }
        }
    }
    
    @Override
    public int getItemCount()
    {
        return friends.size();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView roleView;
        public ImageView profileImage;
        public TextView  requestButton;
        public FriendViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.txtname);
            profileImage = (ImageView) v.findViewById(R.id.imgprofile);
            requestButton = (TextView) v.findViewById(R.id.txtrequest);
            roleView = (TextView) v.findViewById(R.id.txtrole);

        }

    }

    /**
     * Handles a tap on one friend's request button. It keeps the adapter so it can reach its
     * context, mode and listeners.
     */
    public static class HelpRequestClickListener implements View.OnClickListener {
        public final CurrentFriendsAdapter holder;
        public final currentFriends friend;
        public final int position;

        public HelpRequestClickListener(CurrentFriendsAdapter currentFriendsAdapter, currentFriends currentFriendsT, int i) {
            this.holder = currentFriendsAdapter;
            this.friend = currentFriendsT;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // When offline a tap does nothing: no loader is shown and no request is sent.
            if (AppUtils.isConnected(holder.context)) {
                try {
                    ConfirmListener confirmListener = holder.clickListener;
                    if (confirmListener != null) {
                        // onAccept runs before the post. The error path and the failed-status path
                        // below both end with cancel.
                        confirmListener.onAccept();
                        String userId = "";
                        ArrayList<ShareHelpItems> list = new ArrayList<>();
                        list.clear();
                        // true ^ isHelp is the negation, so the post asks for the opposite of the
                        // current state. A friend with help false is sent true.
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
                                    // The captured position indexes the stored friend list, so it
                                    // must match that list's order.
                                    int index = HelpRequestClickListener.this.position;
                                    DialogGetHelp help = (DialogGetHelp) holder.requestListener;
                                    try {
                                        // Store the posted help state of the friend in the cached friend list
                                        Context helpContext = help.context;
                                        List savedFriends = null;
                                        List cachedFriends = null;
                                        if (helpContext != null) {
                                            // Mode 0 is MODE_PRIVATE.
                                            SharedPreferences preferences = helpContext.getSharedPreferences("hsi_cache", 0);
                                            if (preferences != null) {
                                                cachedFriends = (List) new Gson().fromJson(preferences.getString("CURENTFRIENDLIST", null),
                                                        new CurrentFriendsListToken().getType());
                                            }
                                        }
                                        // With no stored list this lookup throws. The catch below
                                        // then skips the rest of the refresh, but the template
                                        // fetch after it still runs.
                                        currentFriends selected = (currentFriends) cachedFriends.get(index);
                                        // Flips the stored copy the same way the request did, so
                                        // the cache agrees with what was posted.
                                        selected.setIsHelp(true ^ friend.getIsHelp());
                                        cachedFriends.set(index, selected);
                                        Context saveContext = help.context;
                                        if (saveContext != null) {
                                            SharedPreferences preferences = saveContext.getSharedPreferences("hsi_cache", 0);
                                            if (preferences != null) {
                                                SharedPreferences.Editor editor = preferences.edit();
                                                if (editor != null) {
                                                    editor.putString("CURENTFRIENDLIST", new Gson().toJson(cachedFriends));
                                                    // apply updates the in-memory preferences at once
                                                    // and writes to disk in the background. That is why
                                                    // the read further down already sees the flipped
                                                    // entry.
                                                    editor.apply();
                                                }
                                            }
                                        }
                                        // The dialog becomes its own request and item listener
                                        // before they are handed to the rebuilt adapter.
                                        help.requestListener = help;
                                        help.itemListener = help;
                                        RecyclerView recyclerView = help.recyclerView;
                                        Context adapterContext = help.context;
                                        if (adapterContext != null) {
                                            SharedPreferences preferences = adapterContext.getSharedPreferences("hsi_cache", 0);
                                            if (preferences != null) {
                                                // The list is read back after the write, so the new
                                                // adapter gets the flipped entry.
                                                savedFriends = (List) new Gson().fromJson(preferences.getString("CURENTFRIENDLIST", null),
                                                        new CurrentFriendsListToken().getType());
                                            }
                                        }
                                        Context itemContext = help.context;
                                        // ITEMID from the cache becomes the new adapter's mode.
                                        // Without a context it is 0.
                                        int itemId = itemContext != null ? HsiCacheStore.getInt2(itemContext, "ITEMID") : 0;
                                        // Replacing the adapter rebinds every row from the saved
                                        // list, so the tapped button shows its new state.
                                        recyclerView.setAdapter(new CurrentFriendsAdapter(adapterContext, savedFriends, itemId,
                                                help.requestListener, help.clickListener, help.itemListener));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (AppUtils.isConnected(holder.context)) {
                                        // User templates are fetched only after a success status
                                        // and only while still connected. The callback is tied to
                                        // this listener.
                                        ApiRequests.fetchUserTemplates(holder.context, new HelpRequestCallback(HelpRequestClickListener.this));
                                    }
                                } else {
                                    // A failed status ends the loader without touching the cache.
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
}

package com.pritavex.hsi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;
import com.pritavex.hsi.model.CurrentFriendsItem;

import app.adapter.FriendsAdapter;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;

/**
 * Opens FriendsProfileAssesmentActivity for the tapped friend.
 */
public class FriendsListAdapter$1 implements View.OnClickListener {
    public final FriendsAdapter holder;
    public final CurrentFriendsItem friend;
    public final int position;

    public FriendsListAdapter$1(FriendsAdapter itemsDetailsViewHolder, CurrentFriendsItem friend, int i) {
        this.holder = itemsDetailsViewHolder;
        this.friend = friend;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (holder.context != null) {
            Context context2 = holder.context;
            Intent intent = new Intent(context2, FriendsProfileAssesmentActivity.class);
            // With a null friend, nothing is stored and nothing is launched.
            if (friend != null) {
                Context context3 = holder.context;
                if (context3 != null) {
                    // SELECTED_POSITION is reset to 0 before startActivity, so the value is in
                    // place when the new screen starts.
                    HsiCacheStore.putInt2(context3, "SELECTED_POSITION", 0);
                }
                // "index" carries the adapter position and "ID" the friend's id.
                intent.putExtra("index", position);
                intent.putExtra("ID", friend.getFriendId());
                holder.context.startActivity(intent);
                AppUtils.slideLeftTransition(holder.context);
            }
        }
    }
}

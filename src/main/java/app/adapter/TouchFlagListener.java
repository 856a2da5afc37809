/*
 * Touch listener for a ShareFriendsAdapter row. On any touch it sets the adapter's
 * suppressCallback flag, then returns false so the event still reaches the view's other handlers.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public class TouchFlagListener implements View.OnTouchListener {
    public final ShareFriendsAdapter.FriendViewHolder owner;

    public TouchFlagListener(ShareFriendsAdapter.FriendViewHolder holder, ShareFriendsAdapter adapter) {
        owner = holder;
    } 

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.adapter.suppressCallback = true;
        return false;
    }
}

package app.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.dialog.DialogShareFriends;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;

/*Custom Listener class which works when the user toggles a friend's switch*/
public class ShareFriendsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ShareFriendsAdapter.FriendViewHolder holder;
    private final ShareFriendsAdapter adapter;


    public ShareFriendsCheckListener(ShareFriendsAdapter.FriendViewHolder viewHolder, ShareFriendsAdapter closeFriendAdapter) {/*parametre constructor */
        holder = viewHolder;
        adapter = closeFriendAdapter;
    }

    /**
     * A change is saved only while adapter.suppressCallback is true, and the flag is reset at
     * once, so one set flag allows one save.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {/*When switch swipe to change values.
    @params boolean public isChecked b  to set value in current friend list*/
        if (adapter.suppressCallback) {
            adapter.suppressCallback = false;
            int pos = holder.getAdapterPosition();
            // With NO_POSITION nothing is read or saved.
            currentFriends data = pos != RecyclerView.NO_POSITION ? adapter.friends.get(pos) : null;
            if (data != null && pos != RecyclerView.NO_POSITION) {
                if (b) {
                    data.setUserShareData(true);
                } else {
                    data.setUserShareData(false);
                }
                // The whole list is passed on after each toggle; adapter.listener must be a
                // DialogShareFriends or the cast throws.
                adapter.friends.set(pos, data);
                ((DialogShareFriends) adapter.listener).saveFriendList(adapter.friends);
            }
        }
    }
}

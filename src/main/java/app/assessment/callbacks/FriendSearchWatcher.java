/*
 * Filters the friend list as the user types. After each edit it keeps the current friends whose
 * names contain the typed text, ignoring case, and shows them through a new adapter. When the text
 * is empty, it shows the full list again.
 */
package app.assessment.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.pritavex.hsi.fragment.FriendSupportFragment;
import com.pritavex.hsi.model.CurrentFriendsItem;

import java.util.ArrayList;

import app.adapter.FriendsAdapter;

public class FriendSearchWatcher implements TextWatcher {

    public final FriendSupportFragment fragment;

    public FriendSearchWatcher(FriendSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (fragment.friendsData.getCurrentFriends() != null) {
                ArrayList<CurrentFriendsItem> data = new ArrayList<>();
                data.clear();
                int textl = s.length();
                // Both sides are lower-cased before contains is checked, so typing "AN" matches
                // names containing "an", "An" or "AN".
                if (textl > 0) {
                    for (CurrentFriendsItem c : fragment.friendsData.getCurrentFriends()) {
                        String tname = c.getFriendName();
                        // A friend with a null name throws NullPointerException, which is caught
                        // below and leaves the list showing its previous contents.
                        if (tname.toLowerCase().contains(s.toString().toLowerCase())) {
                            data.add(c);
                        }
                    }
                    // An empty match set still installs an adapter, which empties the visible
                    // list.
                    fragment.friendList.setAdapter(new FriendsAdapter(fragment.getActivity(), data));
                    fragment.friendList.invalidate();
                } else {
                    if (fragment.friendsData.getCurrentFriends() == null) return;
                    fragment.friendList.setAdapter(new FriendsAdapter(fragment.getActivity(), fragment.friendsData.getCurrentFriends()));
                    fragment.friendList.invalidate();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

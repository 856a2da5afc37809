/*
 * Handles the server reply to a help-status request for one friend in the list. When the reply's
 * status check passes, it copies the IsHelp and IsTrouble flags from the data object onto the
 * given item. It then stores the item back at its position in the fragment's current-friends list
 * and rebuilds the list adapter so the row redraws. Request errors are only logged.
 */
package app.assessment.callbacks;

import android.util.Log;

import com.pritavex.hsi.fragment.FriendSupportFragment;
import com.pritavex.hsi.model.CurrentFriendsItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.FriendsAdapter;
import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class FriendHelpStatusHandler implements RequestCallback {

    /**
     * The fragment whose friend data and list view are updated, together with the row position and
     * item captured when the request was made.
     */
    public final FriendSupportFragment fragment;
    public final int position;
    public final CurrentFriendsItem item;

    public FriendHelpStatusHandler(FriendSupportFragment fragment, int position, CurrentFriendsItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess(String result) {
        try {
            final boolean hsiStatus = ResponseParser.parseStatus(result, fragment.getActivity());
            if (hsiStatus) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject != null) {
                    ArrayList<CurrentFriendsItem> list = fragment.friendsData.getCurrentFriends();

                    // Returns without change when there are no current friends or the position
                    // lies past the list's size.
                    if (fragment.friendsData.getCurrentFriends() == null ||
                            fragment.friendsData.getCurrentFriends().size() <= 0 ||
                            position > fragment.friendsData.getCurrentFriends().size()) return;

                    // A missing flag throws JSONException, which the catch below only prints.
                    item.setHelp(dataObject.getBoolean("IsHelp"));
                    item.setTrouble(dataObject.getBoolean("IsTrouble"));
                    list.set(position, item);
                    fragment.friendsData.setCurrentFriends(list);

                    if (fragment.friendsData.getCurrentFriends().size() > 0) {
                        if (fragment.getContext() != null) {
                            // A fresh adapter is built rather than notifying the old one; this is
                            // skipped once the fragment has no context.
                            fragment.friendList.setAdapter(new FriendsAdapter(fragment.getActivity(), fragment.friendsData.getCurrentFriends()));
                            fragment.friendList.invalidate();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.e("error", error.toString());
    }
}

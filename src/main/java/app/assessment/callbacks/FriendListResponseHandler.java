/*
 * Handles a friend-list reply. When the status check passes, the JSON body is mapped with Gson
 * onto a FriendList kept in the fragment's friend data. Current friends and received requests are
 * copied out of it, the request count is shown, and the list is filled when it holds at least one
 * friend. Unlike the refresh handler, no further request follows.
 */
package app.assessment.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pritavex.hsi.fragment.FriendSupportFragment;
import com.pritavex.hsi.model.FriendList;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.FriendsAdapter;
import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class FriendListResponseHandler implements RequestCallback {

    public final FriendSupportFragment fragment;

    public FriendListResponseHandler(FriendSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // getActivity returns null once the fragment is detached, and that value is passed to
            // the status parser as it is.
            Context context = fragment.getActivity();
            final boolean hsiStatus = ResponseParser.parseStatus(result, context);
            if (hsiStatus) {
                final Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject(result);
                FriendList friendList = gson.fromJson(jsonObject.toString(), FriendList.class);
                fragment.friendsData.setFriendsData(friendList);
                if (fragment.friendList != null) {
                    fragment.friendsData.setCurrentFriends(fragment.friendsData.getFriendsData().getCurrentFriends());
                    fragment.friendsData.setReceivedRequests(fragment.friendsData.getFriendsData().getReceivedRequests());
                    // A null received-requests list throws here; the NullPointerException catch
                    // below only prints it, and the list is then not filled.
                    fragment.countText.setText(String.valueOf(fragment.friendsData.getReceivedRequests().size()));

                    // With no current friends, the empty-state text and list visibility are left
                    // as they were.
                    if (fragment.friendsData.getCurrentFriends() != null &&
                            fragment.friendsData.getCurrentFriends().size() > 0) {
                        if (fragment.getActivity() != null) {
                            fragment.noDataText.setVisibility(View.GONE);
                            fragment.friendList.setVisibility(View.VISIBLE);
                            fragment.friendList.setAdapter(new FriendsAdapter(fragment.getActivity(), fragment.friendsData.getCurrentFriends()));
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
        Log.d("", error.toString());
    }
}

/*
 * Shows the friend requests the user has received as a vertical list and posts the user's answer
 * to one of them to the server. bindViews fills the list once from the requests held in
 * PrefsStore, giving the adapter this activity both as context and as its third argument.
 * respondToFriendRequest sends the given JSON with a progress dialog up, and closes the screen
 * after any successful HTTP reply. Every way back out of the screen uses the slide-down
 * transition.
 */
package com.pritavex.hsi.hsi;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.ReceivedRequestsItem;

import app.adapter.IncomingRequestAdapter;
import app.base.BaseActivity;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.listener.Retryable;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.util.AppUtils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class IncommingFriendsRequestActivity extends BaseActivity implements Retryable{
    public RecyclerView friendsRecyclerView;
    public ReceivedRequestsItem receivedRequest;
    public int selectedPosition;
    public static final int DEFAULT_CODE = 0;

    /**
     * Created in bindViews and read only there, as the source of the received requests shown in
     * the list.
     */
    public PrefsStore friendsProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_incomming_friends_request;
    }

    @Override
    public void bindViews() {
        friendsProvider = new PrefsStore(this);
        friendsRecyclerView = findViewById(R.id.recylerviewfriendrquest);
        // The list is set up only when the layout has this id; otherwise the screen still binds
        // its back button.
        if (friendsRecyclerView != null) {
            // Turning off nested scrolling keeps the list from taking part in a scrolling parent's
            // nested scroll.
            friendsRecyclerView.setNestedScrollingEnabled(false);
            friendsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The requests are read once at bind time; loadData is empty, so the list is not
            // refreshed while the screen is open.
            friendsRecyclerView.setAdapter(new IncomingRequestAdapter(this, friendsProvider.getReceivedRequests(), this));
        }
        // Tapping the top bar goes through the overridden onBackPressed, so it gets the same
        // slide-down transition as the system back key.
        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void loadData() {

    }

    /**
     * data must be non-null, since it is logged before anything else. isAccepted must also be
     * non-null, because it is unboxed in the success callback.
     */
    public final void respondToFriendRequest(JSONObject data, final Boolean isAccepted){

        Log.e("object", data.toString());

        // When offline only a toast appears; no dialog is shown and nothing is sent.
        if (AppUtils.isConnected(this)) {

            // The dialog goes up before the request is queued. Each callback path below hides it.
            showProgressDialog();

            RequestCallback requestCallback = new RequestCallback() {
                @Override
                public void onError(VolleyError errorDetail) {
                    Log.e("error", errorDetail.toString());
                    hideProgressDialog();
                }

                @Override
                public void onSuccess(String string) {

                    Log.e("response", string.toString());

                    // Only an accepted request gets a confirmation toast. A declined one, or a
                    // reply whose status fails, closes silently.
                    if (ResponseParser.parseStatus(string, IncommingFriendsRequestActivity.this)){
                        hideProgressDialog();

                        if (isAccepted){
                            showToast("You have successfully accepted your friends request.");
                        }else {
                            hideProgressDialog();
                        }
                    }else {
                        hideProgressDialog();
                    }

                    // This runs after every successful HTTP reply, whatever its parsed status, so
                    // the screen always closes here.
                    onBackPressed();
                }
            };

            new ApiClient(this).postAuthenticatedJson(ApiEndpoints.friendRequestResponseUrl, data, requestCallback);

        }else{
            showToast("You are not connected to the Internet. Please check your internet connection and try again.");
        }
    }
    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the slide-down animation is applied.
        super.onBackPressed();
        AppUtils.slideDownTransition(this);
    }
}

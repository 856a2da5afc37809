/*
 * Shows one friend's assessment: a header with photo, name and role, a share-data toggle, and an
 * expandable list of categories sorted by gap. bindViews picks the friend from a friends list
 * cached in PrefsStore by matching the "ID" intent extra, using the online cache when connected
 * and the offline cache otherwise. Offline, bindViews also fills the toggle and the list from that
 * cache; online, fetchFriendAssessment posts a request and fills them in its callback. loadData
 * fills the header and wires the click handlers, which are static nested classes that hold the
 * activity and read its public fields. isChecked is shared state, written by the offline cache,
 * the server response and the toggle listener.
 */
package com.pritavex.hsi.hsi;

import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogOpportunityGap;
import com.pritavex.hsi.dialog.DialogRoleChanger;
import com.pritavex.hsi.model.CategoryListItem;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.FriendList;
import com.pritavex.hsi.model.FriendOffline;
import com.pritavex.hsi.model.ItemsItem;

import com.android.volley.VolleyError;
import app.adapter.FriendSupportExpandableAdapter;
import app.base.BaseActivity;
import app.callback.CategoryListTypeToken;
import app.callback.FriendsProfileShareDataCallback;
import app.callback.HelpRequestsCallback;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.listener.ConfirmListener;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.network.RequestCallback;
import app.transform.CropCircleTransformation;
import app.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsProfileAssesmentActivity extends BaseActivity
        implements DialogRoleChanger.Marker, ConfirmListener {
    /**
     * Set to this activity in bindViews and passed to DialogRoleChanger from the options menu, so
     * it stays null until bindViews has run.
     */
    public ConfirmListener callback;
    /**
     * Index bindViews stores before searching, so the friend at position 0 is shown when no entry
     * matches the "ID" extra.
     */
    public static final int INITIAL_INDEX = 0;
    public TextView mtxtfriendName, mtxtdata_list, mtxtfriendRoll, mtxtshare, mtxtrequesthelp;
    public ExpandableListView ExpandableList;
    public ImageView mImgProfile;
    /**
     * True while the button shows "Data Shared"; ShareDataClickListener flips it and sends the new
     * value to the server.
     */
    public Boolean isChecked = false;
    public PrefsStore prefsStore;
    /**
     * Stays null when no cached list was found; loadData and fetchFriendAssessment check it before
     * use.
     */
    public CurrentFriendsItem selectedFriend;

    @Override
    public void bindViews() {
        // Must be assigned before the options menu opens, because the role changer receives this
        // reference.
        callback = this;
        prefsStore = new PrefsStore(this);
        ExpandableList = findViewIfNonZero(R.id.expandableassessmentdetails);
        mtxtfriendName = findViewIfNonZero(R.id.txtfriendName);
        mtxtdata_list = findViewIfNonZero(R.id.txtdata_list);
        mtxtfriendRoll = findViewIfNonZero(R.id.txtfriendRoll);
        mtxtshare = findViewIfNonZero(R.id.txtshare);
        ImageView imgShare_data = findViewIfNonZero(R.id.imgeShareData);
        mtxtrequesthelp = findViewIfNonZero(R.id.txtrequesthelp);
        mImgProfile = findViewIfNonZero(R.id.profileImage);
        // Resetting here keeps an index left by an earlier screen from selecting the wrong friend
        // when nothing matches.
        prefsStore.setChildIndex(INITIAL_INDEX);

        try {
// check for network connection
            if (AppUtils.isConnected(this)) { // get data from local db
                // Online, this branch only selects the friend; the share button and list are
                // filled later by the fetchFriendAssessment response.
                if (prefsStore.getFriendsData() != null) {
                    FriendList incomingfriendsList = prefsStore.getFriendsData();
                    if (incomingfriendsList.getCurrentFriends() != null) {
                        // The loop has no break, so with duplicate IDs the last match wins: ids
                        // [a, b, a] with extra "a" give index 2.
                        for (int i = 0;
                             i < incomingfriendsList.getCurrentFriends().size(); i++) {
                            CurrentFriendsItem currentFriendsItem =
                                    incomingfriendsList.getCurrentFriends().get(i);
                            // Null entries are skipped; a null "ID" extra matches no entry, so the
                            // index stays at INITIAL_INDEX.
                            if (currentFriendsItem!=null && currentFriendsItem.getFriendId().equals(getIntent().getStringExtra("ID"))) {
                                prefsStore.setChildIndex(i);
                            }
                        }
                    }
                    // A null or empty friends list makes this call throw; the catch at the bottom
                    // takes it, and fetchFriendAssessment is then not reached.
                    selectedFriend = incomingfriendsList.getCurrentFriends()
                            .get(prefsStore.getChildIndex());
                }
            } else { // offfline data
                // Offline, fetchFriendAssessment does nothing, so this cached FriendOffline is the
                // only source for the toggle and the list.
                if (prefsStore.getOfflineFriend() != null) {
                    FriendOffline localfriendsList = prefsStore.getOfflineFriend();
                    if (localfriendsList!= null && localfriendsList.getCurrentFriends() != null) {
                        for (int i = 0;
                             i < localfriendsList.getCurrentFriends().size(); i++) {
                            CurrentFriendsItem currentFriendsItem =
                                    localfriendsList.getCurrentFriends().get(i);
                            if (currentFriendsItem!=null && currentFriendsItem.getFriendId().equals(getIntent().getStringExtra("ID"))) {
                                prefsStore.setChildIndex(i);
                            }
                        }
                        // Inside the null check, so selectedFriend stays null when the offline
                        // list is missing, and the UI block below is skipped.
                        selectedFriend = localfriendsList.getCurrentFriends()
                                .get(prefsStore.getChildIndex());
                    }
                    if (selectedFriend != null) {
                        // Same mapping the server response uses: shared shows orange "Data
                        // Shared", not shared shows green "Share Data".
                        if (selectedFriend.isFrinedsShareData()) {
                            isChecked = true;
                            mtxtshare.setBackgroundResource(R.drawable.oreng_ractangle);
                            mtxtshare.setText("Data Shared");
                        } else {
                            isChecked = false;
                            mtxtshare.setText("Share Data");
                            mtxtshare.setBackgroundResource(R.drawable.green_rectangle);
                        }
                        // A null category list leaves the layout as inflated; only an empty list
                        // swaps the list for the mtxtdata_list message.
                        if (selectedFriend.getCategoryList() != null) {
                            if (selectedFriend.getCategoryList().size() > 0) {
                                if (ExpandableList != null) {
                                    List<CategoryListItem> original =
                                            selectedFriend.getCategoryList();
                                    List<CategoryListItem> filteredList = new ArrayList<>();

                                    // filteredList now refers to the friend's own list and the new
                                    // ArrayList is dropped, so the sort below reorders the cached
                                    // friend's categories in place.
                                    filteredList = original;

                                    // now sort the list
                                    Collections.sort(filteredList, ItemsItem.sortbygap);

                                    if (filteredList != null) {
                                        FriendSupportExpandableAdapter adapter = new FriendSupportExpandableAdapter(this, filteredList);
                                        ExpandableList.setAdapter(adapter);
                                        // Every group is expanded, so all children show when the
                                        // screen opens.
                                        for (int i = 0; i < filteredList.size(); i++)
                                            ExpandableList.expandGroup(i);
                                    }
                                }
                            } else {
                                ExpandableList.setVisibility(View.GONE);
                                mtxtdata_list.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            // Runs after either branch; it returns at once without a selected friend and sends
            // nothing when offline.
            fetchFriendAssessment();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        // Reads selectedFriend and the views assigned in bindViews, so the header is filled only
        // if bindViews ran first.
        if (selectedFriend != null) {
            // String.valueOf turns a null URL into the text "null" rather than passing null to
            // Picasso.
            RequestCreator imageRequest =
                    Picasso.get()
                            .load(String.valueOf(selectedFriend.getProfileUrl()));
            imageRequest.transform(new CropCircleTransformation());
            imageRequest.into(mImgProfile, null);
            mtxtfriendName.setText(selectedFriend.getFriendName());
            mtxtfriendRoll.setText(selectedFriend.getFriendrole());
        }

        if (ExpandableList != null) {
            // Resizes the list to the total height of its content as it will be after the clicked
            // group toggles.
            ExpandableList.setOnGroupClickListener(
                    new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(
                                ExpandableListView v,
                                View clickedView,
                                int groupPosition,
                                long id) {
                            // Heights come from views built and measured through the adapter, not
                            // from rows on screen.
                            ExpandableListAdapter listAdapter = v.getExpandableListAdapter();
                            int myListItemViewHeight = 0;
                            for (int i = 0; i < listAdapter.getGroupCount(); i++) {

                                // Get item height
                                View myListItemView =
                                        listAdapter.getGroupView(i, false, null, v);
                                // Width is fixed to the list's width and height is unspecified, so
                                // getMeasuredHeight gives each row's natural height.
                                myListItemView.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                                v.getWidth(),
                                                View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.UNSPECIFIED);
                                myListItemViewHeight += myListItemView.getMeasuredHeight();

                                // && binds tighter than ||, so children count only for groups that
                                // will be open after the default toggle: open ones not clicked and
                                // the closed one clicked. The listener returns false so
                                // ExpandableListView still performs that toggle.
                                if (v.isGroupExpanded(i) && i != groupPosition
                                        || !v.isGroupExpanded(i)
                                        && i == groupPosition) {
                                    for (int j = 0;
                                         j < listAdapter.getChildrenCount(i);
                                         j++) {

                                        // Get item height
                                        View listItemView =
                                                listAdapter.getChildView(
                                                        i,
                                                        j,
                                                        false,
                                                        null,
                                                        v);
                                        listItemView.measure(
                                                View.MeasureSpec.makeMeasureSpec(
                                                        v.getWidth(),
                                                        View.MeasureSpec.EXACTLY),
                                                View.MeasureSpec.UNSPECIFIED);
                                        myListItemViewHeight +=
                                                listItemView.getMeasuredHeight();
                                    }

                                    // Set item divider height
                                    myListItemViewHeight +=
                                            v.getDividerHeight() * Math.max(0, listAdapter.getChildrenCount(i) - 1);
                                }
                            }

                            // Compute final height
                            myListItemViewHeight +=
                                    v.getDividerHeight() * (listAdapter.getGroupCount() - 1);

                            // Set height in layout_params
                            ViewGroup.LayoutParams params = v.getLayoutParams();
                            // Group dividers are already included above. Example: 3 collapsed
                            // groups of 50 px with 2 px dividers give 150 + 4 = 154.
                            int CurrentHeight = myListItemViewHeight;
                            // With no groups the total is minus one divider height, below 10, so
                            // the fallback height of 200 is used.
                            if (CurrentHeight < 10) {
                                CurrentHeight = 200;
                            }
                            params.height = CurrentHeight;
                            v.setLayoutParams(params);
                            // The new height takes effect only after a layout pass, which this
                            // call requests.
                            v.requestLayout();
                            // Return false as we have no action to perform
                            return false;
                        }
                    });
        }

        // Each icon gets its own listener instance that holds this activity.
        findViewIfNonZero(R.id.imgGapscorinfo)
                .setOnClickListener(new GapScoreInfoClickListener(this));
        findViewIfNonZero(R.id.imgback)
                .setOnClickListener(new BackClickListener(this));

        findViewIfNonZero(R.id.imgmenu)
                .setOnClickListener(new FriendMenuClickListener(this));

        findViewIfNonZero(R.id.imgInfo)
                .setOnClickListener(new InfoClickListener(this));

        // data shared
        mtxtshare.setOnClickListener(new ShareDataClickListener(this));
        // request for help
        mtxtrequesthelp.setOnClickListener(new RequestHelpClickListener(this));
    }

    /**
     * Fetches the friend's share flag and categories from the server and rebuilds the toggle and
     * list from the response.
     */
    public void fetchFriendAssessment() {
        if (selectedFriend == null) {
            return;
        }
        // Offline, nothing is sent; bindViews has already shown the cached data.
        if (AppUtils.isConnected(this)) {
            String id = selectedFriend.getFriendId();
            int roleId = selectedFriend.getFriendroleId();
            // A local class so the callback can reach the activity's fields and views through
            // FriendsProfileAssesmentActivity.this.
            class FriendAssessmentCallback
                    implements RequestCallback {
                        @Override
                        public void onSuccess(String response) {
                            Log.e("response", response);
                            try {
                                // The UI is updated only when parseStatus returns true; otherwise
                                // the response is ignored after logging.
                                boolean isStatus = ResponseParser.parseStatus(response, FriendsProfileAssesmentActivity.this);
                                if (isStatus) {
                                    JSONObject mainObject = new JSONObject(response);
                                    // getBoolean throws when the key is missing or not boolean;
                                    // the catch below then leaves the toggle and list as bindViews
                                    // set them.
                                    boolean usershare = mainObject.getBoolean("UserShareData");

                                    if (usershare) {
                                        isChecked = true;
                                        mtxtshare.setBackgroundResource(R.drawable.oreng_ractangle);
                                        mtxtshare.setText("Data Shared");
                                    } else {
                                        isChecked = false;
                                        mtxtshare.setText("Share Data");
                                        mtxtshare.setBackgroundResource(R.drawable.green_rectangle);
                                    }

                                    // get the data json array
                                    String dataListArray = mainObject.getJSONArray("categoryList").toString();// gets the entire json array
                                    // The array is turned back into text and parsed by Gson, with
                                    // CategoryListTypeToken giving the generic list type.
                                    Gson gson = new Gson();

                                    // now parse the json array and set to
                                    ArrayList<CategoryListItem> dataListJson = gson.fromJson(dataListArray, new CategoryListTypeToken(this).getType());
                                    // The list is stored and then read back, so the adapter shows
                                    // what PrefsStore returns rather than the parsed object.
                                    prefsStore.setCategoryListData(dataListJson);

                                    // now prefrence
                                    ArrayList<CategoryListItem> getDataCategoryList = prefsStore.getCategoryListData();

                                    // check for null or not null
                                    if (getDataCategoryList != null && prefsStore.getCategoryListData().size() > 0) {
                                        if (ExpandableList != null) {
                                            Log.e("Friends Size", String.valueOf(prefsStore.getCategoryListData().size()));
                                            List<CategoryListItem> filteredList = new ArrayList<>();
                                            List<CategoryListItem> original = prefsStore.getCategoryListData();

                                            // As in bindViews, filteredList refers to the list
                                            // PrefsStore returned, and the sort works on that
                                            // list.
                                            filteredList = original;

                                            // now sort the list
                                            Collections.sort(filteredList, ItemsItem.sortbygap);
                                            if (filteredList != null) {
                                                Log.e("Sorter Sizr", String.valueOf(filteredList.size()));
                                                FriendSupportExpandableAdapter adapter = new FriendSupportExpandableAdapter(FriendsProfileAssesmentActivity.this, filteredList);
                                                ExpandableList.setAdapter(adapter);
                                                // All groups are expanded again after the new
                                                // adapter is set, because setAdapter starts with
                                                // every group collapsed.
                                                for (int i = 0; i < filteredList.size(); i++)
                                                    ExpandableList.expandGroup(i);
                                            }
                                        }
                                    } else {
                                        ExpandableList.setVisibility(View.GONE);
                                        mtxtdata_list.setVisibility(View.VISIBLE);
                                    }
                                }

                            } catch (org.json.JSONException je) {
                                je.printStackTrace();
                            } catch (NullPointerException ne) {
                                ne.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Errors are only logged; nothing on screen changes.
                            Log.e("error", error.toString());
                        }
                    };
            RequestCallback listener = new FriendAssessmentCallback();
            // The value stored under "ID" in HsiCacheStore; the share call sends the same value as
            // "userId".
            String token = HsiCacheStore.getString2(this, "ID");
            ApiClient client = new ApiClient(this);
            // The same helper and arguments build the help request in RequestHelpClickListener,
            // which posts to a different endpoint.
            JSONObject params = AppUtils.buildFriendRoleJson(token, id, roleId);
            client.postAuthenticatedJson(ApiEndpoints.friendsShareDataUrl, params, listener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friens_profile_assesment;
    }

    @Override
    public void onAccept() {
        // onAccept and cancel form the ConfirmListener pair handed to DialogRoleChanger: the first
        // shows the progress dialog, the second hides it.
        showProgressDialog();
    }

    @Override
    public void cancel() {
        hideProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Back handling goes through the dispatcher, then the slide-in-from-left transition is
        // applied.
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * The listeners are static classes that receive the activity explicitly and reach its public
     * fields through it.
     */
    public static class GapScoreInfoClickListener implements View.OnClickListener {
        public final FriendsProfileAssesmentActivity activity;

        public GapScoreInfoClickListener(FriendsProfileAssesmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The dialog is only constructed here; the instance is not kept.
            new DialogOpportunityGap(this.activity);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        public final FriendsProfileAssesmentActivity activity;

        public BackClickListener(FriendsProfileAssesmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Routes through onBackPressed so the back icon gets the same transition as system
            // back.
            this.activity.onBackPressed();
        }
    }

    public static class FriendMenuClickListener implements View.OnClickListener {
        public final FriendsProfileAssesmentActivity activity;

        public FriendMenuClickListener(FriendsProfileAssesmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Anchors the friend options menu to the tapped view. Every item returns true; the role item
            // opens the role changer for the friend shown.
            PopupMenu popup = new PopupMenu(this.activity, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_friend_options, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only the role item does anything; other items are still reported as handled
                    // by returning true.
                    if (item.getItemId() == R.id.menu_friend_role) {
                        // Passes the selected friend and activity.callback, so the dialog reports
                        // to this activity's onAccept and cancel.
                        new DialogRoleChanger(activity, activity.selectedFriend, activity.callback);
                    }
                    return true;
                }
            });

            // Showing the popup menu
            popup.show();
        }
    }

    public static class InfoClickListener implements View.OnClickListener {
        public final FriendsProfileAssesmentActivity activity;

        public InfoClickListener(FriendsProfileAssesmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Constructed the same way as the gap-score dialog, with the activity as its only
            // argument.
            new DialogFindInformation(this.activity);
        }
    }

    public static class ShareDataClickListener implements View.OnClickListener {
        public final FriendsProfileAssesmentActivity activity;

        public ShareDataClickListener(FriendsProfileAssesmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The button flips before the request is sent and is not reverted here; for example, a
            // button showing "Data Shared" switches to green "Share Data" and false is sent.
            if (AppUtils.isConnected(this.activity)) {
                if (activity.isChecked) {
                    activity.isChecked = false;
                    activity.mtxtshare.setBackgroundResource(R.drawable.green_rectangle);
                    activity.mtxtshare.setText("Share Data");
                } else {
                    activity.isChecked = true;
                    activity.mtxtshare.setBackgroundResource(R.drawable.oreng_ractangle);
                    activity.mtxtshare.setText("Data Shared");
                }
                // network call here
                if (AppUtils.isConnected(activity)) {
                    String friendsId = activity.selectedFriend.getFriendId();
                    // Copies the value just flipped, so the request carries the new state.
                    Boolean isSharedata = activity.isChecked;
                    FriendsProfileShareDataCallback listener = new FriendsProfileShareDataCallback(activity);
                    ApiClient client = new ApiClient(activity);
                    String token = HsiCacheStore.getString2(activity, "ID");
                    JSONObject params = new JSONObject();
                    try {
                        params.put("userId", token);
                        params.put("friendid", friendsId);
                        params.put("IsSharedata", isSharedata);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If building the JSON fails, params is set to null and the request is
                        // still posted with it.
                        params = null;
                    }
                    // Posts to friendShareDataUrl, which is a different constant from the
                    // friendsShareDataUrl used by fetchFriendAssessment.
                    client.postAuthenticatedJson(ApiEndpoints.friendShareDataUrl, params, listener);
                }
            } else {
                // When offline, an alert is shown and the toggle state is left unchanged.
                AppUtils.showAlertDialog(this.activity, "You are not connected to the internet. Please check your internet connection and try again.");
            }
        }
    }

    public static class RequestHelpClickListener implements View.OnClickListener {
        public final FriendsProfileAssesmentActivity activity;

        public RequestHelpClickListener(FriendsProfileAssesmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (AppUtils.isConnected(this.activity)) {
                // network call here
                if (AppUtils.isConnected(activity)) {
                    // The progress dialog is shown before posting; HelpRequestsCallback receives
                    // the activity along with the response.
                    activity.showProgressDialog();
                    String friendsId = activity.selectedFriend.getFriendId();
                    int friendsRoleId = activity.selectedFriend.getFriendroleId();
                    HelpRequestsCallback listener = new HelpRequestsCallback(activity);
                    ApiClient client = new ApiClient(activity);
                    String token = HsiCacheStore.getString2(activity, "ID");
                    // Same payload helper as fetchFriendAssessment, filled from the selected
                    // friend's id and role id.
                    JSONObject params = AppUtils.buildFriendRoleJson(token, friendsId, friendsRoleId);
                    client.postAuthenticatedJson(ApiEndpoints.friendsHelpDataUrl, params, listener);
                }
            } else {
                AppUtils.showAlertDialog(this.activity, "You are not connected to the internet. Please check your internet connection and try again.");
            }
        }
    }
}

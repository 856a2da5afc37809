/*
 * Drives the friend support screen: a horizontal row of role filters, a vertical friend list, a
 * search box, an incoming-request counter and invite controls. bindViews finds views and attaches
 * the search listeners. loadData wires the click handlers and starts the first friend fetch.
 * onResume clears the search and calls refreshFriendList, which rebuilds the list and role row and
 * reapplies the saved filter through filterByGroup. Friend data comes from PrefsStore lists when
 * online and from its cached offline snapshot otherwise, and network replies go to callback
 * classes that receive this fragment.
 */
package com.pritavex.hsi.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.SearchRoleViewHolder;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.hsi.ImportContactActivity;
import com.pritavex.hsi.hsi.IncommingFriendsRequestActivity;
import com.pritavex.hsi.model.CurrentFriendsItem;
import com.pritavex.hsi.model.FriendOffline;
import com.pritavex.hsi.model.Item;
import com.pritavex.hsi.model.SelectableItem;

import app.adapter.FriendsAdapter;
import app.adapter.SearchRoleAdapter;
import app.assessment.callbacks.FriendHelpStatusHandler;
import app.assessment.callbacks.FriendListRefreshHandler;
import app.assessment.callbacks.FriendListResponseHandler;
import app.assessment.callbacks.FriendSearchWatcher;
import app.assessment.callbacks.SearchEditorActionListener;
import app.base.BaseFragment;
import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.hsi.listener.FriendItemListener;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendSupportFragment extends BaseFragment implements SearchRoleViewHolder.SelectionListener, FriendItemListener {

    public ImageView bannerImage;
    /**
     * Store for the friend lists, received requests, offline snapshot and selected position; every
     * friend list this class reads comes through it.
     */
    public PrefsStore friendsData;
    public RecyclerView roleList, friendList;
    public TextView countText, noDataText;
    public EditText searchInput;
    /**
     * Read when sending invites: checked means SMS, otherwise email.
     */
    public RadioButton textRadio;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_support;
    }

    @Override
    public void bindViews(View view) {
        friendsData = new PrefsStore(getContext());
        countText = (TextView) findRootViewById(R.id.txtcount);
        noDataText = (TextView) findRootViewById(R.id.txtNoData);
        searchInput = (EditText) findRootViewById(R.id.txtSearch);
        bannerImage = (ImageView) findRootViewById(R.id.imgbanner);
        RadioGroup radioGroup = (RadioGroup) findRootViewById(R.id.rg);
        RadioButton emailRadio = (RadioButton) findRootViewById(R.id.rbemail);
        textRadio = (RadioButton) findRootViewById(R.id.rbtext);

        if (bannerImage != null) {
            // Decoded at a sampled size for a 200 by 200 request.
            Bitmap bitmap = AppUtils.decodeSampledBitmap(getResources(), R.drawable.background_gradient, 200, 200);
            bannerImage.setImageBitmap(bitmap);
        }

        roleList = (RecyclerView) findRootViewById(R.id.recylerviewsearchrole);
        if (roleList != null) {
            roleList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }

        friendList = (RecyclerView) findRootViewById(R.id.recylerfriendlist);
        if (friendList != null) {
            friendList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is off, so the list moves with its scrolling parent rather than
            // scrolling on its own.
            friendList.setNestedScrollingEnabled(false);
        }
        searchInput.addTextChangedListener(new FriendSearchWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The invite, import and incoming-request actions below reset the selected position to 0
        // in the same way.
        friendsData.setSelectedPosition(0);
    }

    @Override
    public void onItemSelected(SelectableItem item) {

    }

    @Override
    public void loadData() {
        findRootViewById(R.id.r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findRootViewById(R.id.lnincommingrequest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A null request list does nothing, an empty one shows a toast, and only a
                    // non-empty list opens the request screen; the search text is cleared after
                    // navigating.
                    if (friendsData.getReceivedRequests() != null) {
                        if (friendsData.getReceivedRequests().size() > 0) {
                            friendsData.setSelectedPosition(0);
                            openActivity(getActivity(), IncommingFriendsRequestActivity.class);
                            AppUtils.slideUpTransition(getActivity());
                            searchInput.setText("");
                        } else {
                            Toast.makeText(getContext(), "There are no new requests to view at this time", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findRootViewById(R.id.imgInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogFindInformation(getActivity());
            }
        });

        findRootViewById(R.id.txtimportcontact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Importing contacts needs a connection; offline the user only gets the toast,
                // with no navigation and no reset.
                if (AppUtils.isConnected(getActivity())) {
                    friendsData.setSelectedPosition(0);
                    openActivity(getActivity(), ImportContactActivity.class);
                    AppUtils.slideUpTransition(getActivity());
                    searchInput.setText("");
                } else {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }

            }
        });

        findRootViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exactly one invite channel is used per tap; any exception from it is printed,
                // and the selected position is reset either way.
                boolean text = textRadio.isChecked();
                try {
                    if (text) {
                        AppUtils.sendSms(getActivity());
                    } else {
                        AppUtils.sendEmailInvite(getActivity());
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                friendsData.setSelectedPosition(0);
            }
        });

        // Online, the reply handler fills the list. Offline, the cached snapshot is shown only
        // when it holds at least one friend; otherwise the views keep their current state.
        if (AppUtils.isConnected(getContext())) {
            ApiRequests.fetchUserScores(getContext(), new FriendListResponseHandler(this));
        } else {
            if (friendsData.getOfflineFriend() != null) {
                FriendOffline offline = friendsData.getOfflineFriend();
                if (offline != null) {
                    List<CurrentFriendsItem> listItem = offline.getCurrentFriends();
                    if (listItem != null && listItem.size() > 0 && getActivity() != null) {
                        noDataText.setVisibility(View.GONE);
                        friendList.setVisibility(View.VISIBLE);
                        friendList.setAdapter(new FriendsAdapter(getActivity(), listItem));
                    }
                }
            }

        }

    }

    /**
     * Posts a userId and friendid pair to the help-status endpoint for every non-null stored
     * friend, one request each, with a handler that knows that friend's index and item. The
     * connection and activity checks run per friend, so going offline partway through skips only
     * the remaining requests.
     */
    public void sendFriendRequests() {

        if (friendsData.getCurrentFriends() != null) {

            for (int i = 0; i < friendsData.getCurrentFriends().size(); i++) {

                CurrentFriendsItem item = friendsData.getCurrentFriends().get(i);
                if (item != null) {
                    if (AppUtils.isConnected(getActivity())) {
                        FriendHelpStatusHandler friendHelpStatusHandler = new FriendHelpStatusHandler(this, i, item);
                        FragmentActivity activity = getActivity();
                        String friendId = item.getFriendId();
                        if (activity != null) {

                            ApiClient client = new ApiClient(activity);

                            String userId = HsiCacheStore.getString2(activity, "ID");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userId", userId);
                                jsonObject.put("friendid", friendId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject = null;
                            }

                            client.postAuthenticatedJson(ApiEndpoints.friendsHelpTroubleStatusUrl, jsonObject, friendHelpStatusHandler);
                        }
                    }

                }

            }

        }
    }

    /**
     * Starts a fetch or shows the offline snapshot, then redraws from the stored current friends,
     * then rebuilds the role row and reapplies the saved filter.
     */
    public void refreshFriendList() {
        if (AppUtils.isConnected(getContext())) {
            ApiRequests.fetchUserScores(getContext(), new FriendListRefreshHandler(this));
        } else {
            if (friendsData.getOfflineFriend() != null) {
                FriendOffline offline = friendsData.getOfflineFriend();
                if (offline != null) {
                    List<CurrentFriendsItem> listItem = offline.getCurrentFriends();
                    if (listItem != null && listItem.size() > 0 && getActivity() != null) {
                        noDataText.setVisibility(View.GONE);
                        friendList.setVisibility(View.VISIBLE);
                        friendList.setAdapter(new FriendsAdapter(getActivity(), listItem));
                    }
                }
            }
        }

        // Runs after either branch, so a non-empty stored list replaces any adapter set above, and
        // an empty or null one shows the no-data text instead.
        if (friendList != null && friendsData.getCurrentFriends() != null && friendsData.getCurrentFriends().size() > 0) {
            noDataText.setVisibility(View.GONE);
            friendList.setVisibility(View.VISIBLE);
            friendList.setAdapter(new FriendsAdapter(getActivity(), friendsData.getCurrentFriends()));
            friendList.invalidate();
            if (friendsData.getReceivedRequests() != null) {
                // The badge is updated only when the received-request list exists; otherwise it
                // keeps its previous text.
                countText.setText(String.valueOf(friendsData.getReceivedRequests().size()));
            }
        } else {
            noDataText.setVisibility(View.VISIBLE);
            friendList.setVisibility(View.GONE);
        }
        if (roleList != null) {
            ArrayList<Item> itemList = new ArrayList<>();
            // Each role's number is its filter id: 0 means all friends, and 1 to 5 are matched
            // against a friend's role id.
            itemList.add(new Item("All", 0));
            itemList.add(new Item("Close Friends", 1));
            itemList.add(new Item("Friends", 2));
            itemList.add(new Item("Family", 3));
            itemList.add(new Item("Coaches", 4));
            itemList.add(new Item("Clients", 5));

            SearchRoleAdapter roleAdapter = new SearchRoleAdapter(this, itemList, getActivity(), this);
            roleList.setAdapter(roleAdapter);
            // The saved filter is read from HsiCacheStore under SELECTED_POSITION, falling back to
            // 0 when the store has no context, and is then reapplied.
            Context context = friendsData.context;
            int selectedPosition;
            if (context != null) {
                selectedPosition = HsiCacheStore.getInt2(context, "SELECTED_POSITION");
            } else {
                selectedPosition = 0;
            }
            filterByGroup(selectedPosition);
        }
    }

    /**
     * Saves groupId as the selected filter, then shows the friends whose role id equals it, or
     * every stored current friend for group 0. For a nonzero group the source is the stored list
     * online and the offline snapshot otherwise; with groupId 3, only items whose
     * getFriendroleId() is 3 are kept. A missing source list leaves the views as they are, and an
     * empty match shows the no-data text.
     */
    public final void filterByGroup(int groupId) {
        Context context = friendsData.context;
        if (context != null) {
            HsiCacheStore.putInt2(context, "SELECTED_POSITION", groupId);
        }
        List<CurrentFriendsItem> listFriends = new ArrayList<>();

        List<CurrentFriendsItem> listItem = null;
        if (AppUtils.isConnected(getContext())) {

            if (friendsData.getCurrentFriends() != null) {
                listItem = friendsData.getCurrentFriends();
            }
        } else {
            FriendOffline offline = friendsData.getOfflineFriend();
            if (offline != null) {
                listItem = offline.getCurrentFriends();
            }
        }

        // Group 0 always reads the stored current friends, never the offline snapshot, and does
        // nothing when that list is null.
        if (groupId == 0) {
            if (friendsData.getCurrentFriends() != null) {
                if (friendsData.getCurrentFriends().size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    friendList.setVisibility(View.VISIBLE);
                    friendList.setAdapter(new FriendsAdapter(getActivity(), friendsData.getCurrentFriends()));
                    friendList.invalidate();
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    friendList.setVisibility(View.GONE);
                }
            }
        } else {
            if (listItem != null) {
                // listFriends is new and empty here; each call builds a fresh filtered list for a
                // new adapter.
                listFriends.clear();
                for (CurrentFriendsItem item : listItem) {
                    if (item.getFriendroleId() == groupId) {
                        listFriends.add(item);
                    }
                }

                if (listFriends.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    friendList.setVisibility(View.VISIBLE);
                    friendList.setAdapter(new FriendsAdapter(getActivity(), listFriends));
                    friendList.invalidate();
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    friendList.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If clearing the search throws NullPointerException, the refresh is still attempted once;
        // any other exception skips it.
        try {
            searchInput.setText("");
            refreshFriendList();
        } catch (NullPointerException e) {
            e.printStackTrace();
            refreshFriendList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the window of the currently focused view; a missing activity or
     * focused view raises NullPointerException, which is printed and ignored.
     */
    public static void hideKeyboard(FriendSupportFragment fragment) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),
                    0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

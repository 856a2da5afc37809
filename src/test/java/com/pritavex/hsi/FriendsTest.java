package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritavex.hsi.fragment.FriendSupportFragment;
import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;
import com.pritavex.hsi.hsi.ImportContactActivity;
import com.pritavex.hsi.hsi.IncommingFriendsRequestActivity;

import app.data.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The friends tab, a friend's profile, incoming requests and importing contacts, between two or more users. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends ServerTest {
    private static final String PASSWORD = "Secret#123";

    @Test
    public void theFriendsTabListsFiltersSearchesAndRefersTheApp() throws Exception {
        String email = App.newEmail();
        JSONObject ann = App.register("Ann Lee", email, PASSWORD);
        befriend(App.register("Bob Ray", App.newEmail(), PASSWORD), ann, email, 3);
        befriend(App.register("Cara Stone", App.newEmail(), PASSWORD), ann, email, 1);
        request(App.register("Dan Ode", App.newEmail(), PASSWORD), email);

        Activity home = App.signIn(email, PASSWORD);
        FriendSupportFragment tab = friendsTab(home);
        RecyclerView list = tab.getView().findViewById(R.id.recylerfriendlist);
        settle(list);
        assertEquals(Arrays.asList("Bob Ray", "Cara Stone"), names(list));
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.txtcount)).getText().toString());

        // the role strip: Family keeps Bob
        RecyclerView roles = tab.getView().findViewById(R.id.recylerviewsearchrole);
        roles.scrollToPosition(3);
        Looping.until(() -> roles.findViewHolderForAdapterPosition(3) != null);
        roles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.importance_checked_text).performClick();
        Looping.idle();
        assertEquals(Arrays.asList("Bob Ray"), names(list));

        // the search by name looks through all friends
        ((TextView) tab.getView().findViewById(R.id.txtSearch)).setText("car");
        Looping.idle();
        assertEquals(Arrays.asList("Cara Stone"), names(list));

        // refer the app: a text message, else an e-mail chooser
        tab.getView().findViewById(R.id.rbtext).performClick();
        tab.getView().findViewById(R.id.tvSave).performClick();
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals("sms", sms.getData().getScheme());
        assertTrue(sms.getStringExtra("sms_body").contains("https://play.google.com/"));
        tab.getView().findViewById(R.id.rbemail).performClick();
        tab.getView().findViewById(R.id.tvSave).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void aFriendsProfileShowsTheirDataSharesMineAndAnswersTheirHelpRequest() throws Exception {
        String annEmail = App.newEmail();
        shadowOf(App.onboard(annEmail, PASSWORD)).getNextStartedActivity(); // the membership offer
        JSONObject ann = login(annEmail);
        String email = App.newEmail();
        JSONObject cy = App.register("Cy Moss", email, PASSWORD);
        // App.onboard names the user Ann Lee. Cy asks her; she accepts, shares her data with Cy and asks Cy to help on an item
        request(cy, annEmail);
        respond(ann, cy, 2, true);
        JSONObject item = api("sync/getdata", ann, new JSONObject()).getJSONArray("templates").getJSONObject(0)
                .getJSONArray("UserselectedCategories").getJSONObject(0).getJSONArray("Categoriesitems").getJSONObject(0);
        api("Friends/UpdateHelpForFriend", ann, new JSONObject().put("UserId", ann.getString("userId")).put("IsActive", true)
                .put("friendData", new JSONArray().put(new JSONObject().put("FriendId", cy.getString("userId"))
                        .put("ItemId", item.getInt("ItemId")).put("IsHelp", true))));

        FriendSupportFragment tab = friendsTab(App.signIn(email, PASSWORD));
        RecyclerView list = tab.getView().findViewById(R.id.recylerfriendlist);
        settle(list);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgTrouble).getVisibility());
        row.performClick();
        Activity profile = App.follow(tab.getActivity());
        assertTrue(profile instanceof FriendsProfileAssesmentActivity);
        assertEquals("Ann Lee", App.text(profile, R.id.txtfriendName));
        ExpandableListView shared = profile.findViewById(R.id.expandableassessmentdetails);
        Looping.until(() -> shared.getExpandableListAdapter() != null && shared.getExpandableListAdapter().getGroupCount() > 0);

        // share my data with Ann
        assertEquals("Share Data", App.text(profile, R.id.txtshare));
        App.click(profile, R.id.txtshare);
        Looping.until(() -> friendList(annEmail).optJSONArray("currentFriends").optJSONObject(0).optBoolean("FrinedsShareData"));
        assertEquals("Data Shared", App.text(profile, R.id.txtshare));

        // the menu's role item: Ann is made family
        App.click(profile, R.id.imgmenu);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Change role", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        Dialog roles = ShadowDialog.getLatestDialog();
        ListView roleList = roles.findViewById(R.id.listview);
        roleList.performItemClick(null, 2, 0);
        roles.findViewById(R.id.txtSave).performClick();
        Looping.until(() -> !roles.isShowing());
        assertEquals("Family", App.text(profile, R.id.txtfriendRoll));
        assertEquals(3, friendList(email).getJSONArray("currentFriends").getJSONObject(0).getInt("FriendroleId"));

        // Ann's help request: switched off and confirmed, it is declined
        App.click(profile, R.id.txtrequesthelp);
        Looping.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycleCatagory) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView requests = dialog.findViewById(R.id.recycleCatagory);
        assertEquals(Arrays.asList(item.getString("ItemName")), names(requests));
        // the adapter gives each switch its row position as id
        requests.getChildAt(0).findViewById(0).performClick();
        dialog.findViewById(R.id.txtConfirm).performClick();
        Looping.until(() -> !dialog.isShowing());
        App.click(profile, R.id.txtrequesthelp);
        Looping.until(() -> "No requests to display".equals(App.lastToast()));
    }

    @Test
    public void anAcceptedRequestMakesFriendsOnBothSides() throws Exception {
        String email = App.newEmail();
        String bobEmail = App.newEmail();
        App.register("Ann Lee", email, PASSWORD);
        request(App.register("Bob Ray", bobEmail, PASSWORD), email);

        Activity home = App.signIn(email, PASSWORD);
        FriendSupportFragment tab = friendsTab(home);
        Looping.until(() -> "1".equals(((TextView) tab.getView().findViewById(R.id.txtcount)).getText().toString()));
        tab.getView().findViewById(R.id.lnincommingrequest).performClick();
        Activity incoming = App.follow(home);
        assertTrue(incoming instanceof IncommingFriendsRequestActivity);
        RecyclerView rows = incoming.findViewById(R.id.recylerviewfriendrquest);
        assertEquals(Arrays.asList("Bob Ray"), names(rows));

        // accept as family
        rows.getChildAt(0).findViewById(R.id.txtaccept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView roles = dialog.findViewById(R.id.listview);
        roles.performItemClick(roles.getAdapter().getView(2, null, roles), 2, 2);
        dialog.findViewById(R.id.txtaccept).performClick();
        Looping.until(incoming::isFinishing);
        assertEquals("You have successfully accepted your friends request.", App.lastToast());

        // Ann's list has Bob as family, Bob's has Ann
        FriendSupportFragment again = friendsTab(App.launch());
        RecyclerView list = again.getView().findViewById(R.id.recylerfriendlist);
        settle(list);
        assertEquals("(Family)", ((TextView) list.getChildAt(0).findViewById(R.id.txtrole)).getText().toString());
        assertEquals("0", ((TextView) again.getView().findViewById(R.id.txtcount)).getText().toString());
        FriendSupportFragment bobs = friendsTab(App.signIn(bobEmail, PASSWORD));
        RecyclerView bobsList = bobs.getView().findViewById(R.id.recylerfriendlist);
        settle(bobsList);
        assertEquals(Arrays.asList("Ann Lee"), names(bobsList));
    }

    @Test
    public void importedContactsAreMatchedAddedAndInvited() throws Exception {
        String email = App.newEmail();
        String bobEmail = App.newEmail();
        String caraEmail = App.newEmail();
        JSONObject ann = App.register("Ann Lee", email, PASSWORD);
        registerWithPhone("Bob Ray", bobEmail, "+15550001234");
        registerWithPhone("Cara Stone", caraEmail, "+15550005678");
        // the device's address book: Bob and Cara by phone, Zed by e-mail only, Pat by phone only
        RoboCursor emails = cursor(new Object[] {"1", "1", "zed@example.org", 1, "Zed"});
        RoboCursor phones = cursor(new Object[] {"2", "2", "(555) 000-1234", "2", "Bob"},
                new Object[] {"3", "3", "555-000-5678", "2", "Cara"}, new Object[] {"4", "4", "555 777 8888", "2", "Pat"});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Email.CONTENT_URI, emails);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        Activity home = App.signIn(email, PASSWORD);
        FriendSupportFragment tab = friendsTab(home);
        tab.getView().findViewById(R.id.txtimportcontact).performClick();
        Activity contacts = App.follow(home);
        assertTrue(contacts instanceof ImportContactActivity);
        PrefsStore prefs = new PrefsStore(contacts);
        Looping.until(() -> prefs.getUserList() != null && prefs.getAllEmailContacts() != null);
        contacts.findViewById(R.id.swicth).performClick();
        Looping.idle();
        assertEquals("2 HSI Contacts", App.text(contacts, R.id.txtbetternowcontact));

        // add Bob: the request reaches him; invite all: it reaches Cara too
        RecyclerView hsi = contacts.findViewById(R.id.list);
        assertEquals(Arrays.asList("Bob Ray", "Cara Stone"), names(hsi));
        TextView add = hsi.getChildAt(0).findViewById(R.id.txtAdd);
        add.performClick();
        Looping.until(() -> "SENT-RESEND".equals(add.getText().toString()));
        assertEquals(ann.getString("userId"), requester(bobEmail));
        RecyclerView.Adapter<?> matched = hsi.getAdapter();
        App.click(contacts, R.id.txtcontactAllInvite);
        Looping.until(() -> hsi.getAdapter() != matched && !hsi.isLayoutRequested());
        assertEquals("SENT-RESEND", ((TextView) hsi.getChildAt(1).findViewById(R.id.txtAdd)).getText().toString());
        assertEquals(ann.getString("userId"), requester(caraEmail));

        // invite Zed by e-mail through the server, Pat by a text message
        RecyclerView byEmail = contacts.findViewById(R.id.sortbyemail);
        assertEquals(Arrays.asList("zed"), names(byEmail));
        TextView invite = byEmail.getChildAt(0).findViewById(R.id.txtInvite);
        ConnectivityManager connectivity = (ConnectivityManager) contacts.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        invite.performClick();
        // offline nothing is sent, so the button still offers the invite
        assertEquals("Invite", invite.getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        invite.performClick();
        assertEquals("Invite Sent", invite.getText().toString());
        Looping.until(() -> friendList(email).optJSONArray("nonRegisteredFriends").toString().contains("zed@example.org"));
        RecyclerView byPhone = contacts.findViewById(R.id.sortbyphone);
        byPhone.getChildAt(names(byPhone).indexOf("Pat")).findViewById(R.id.txtInvite).performClick();
        assertEquals("smsto:5557778888", shadowOf(contacts).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDeclinedRequestMakesNoFriends() throws Exception {
        String email = App.newEmail();
        String bobEmail = App.newEmail();
        App.register("Ann Lee", email, PASSWORD);
        request(App.register("Bob Ray", bobEmail, PASSWORD), email);

        Activity home = App.signIn(email, PASSWORD);
        FriendSupportFragment tab = friendsTab(home);
        Looping.until(() -> "1".equals(((TextView) tab.getView().findViewById(R.id.txtcount)).getText().toString()));
        tab.getView().findViewById(R.id.lnincommingrequest).performClick();
        Activity incoming = App.follow(home);
        ((RecyclerView) incoming.findViewById(R.id.recylerviewfriendrquest)).getChildAt(0).findViewById(R.id.txtreject).performClick();
        Looping.until(incoming::isFinishing);
        // back on Home the tab shows again and reloads its lists, now without the declined request
        Looping.until(() -> friendList(bobEmail).optJSONArray("declinedRequests").length() > 0);
        tab.onResume();
        PrefsStore cached = new PrefsStore(home);
        Looping.until(() -> cached.getReceivedRequests() != null && cached.getReceivedRequests().isEmpty());

        tab.getView().findViewById(R.id.lnincommingrequest).performClick();
        assertEquals("There are no new requests to view at this time", App.lastToast());
        JSONObject bobs = friendList(bobEmail);
        assertEquals(0, bobs.getJSONArray("currentFriends").length());
        assertEquals(email, bobs.getJSONArray("declinedRequests").getJSONObject(0).getString("friendEmail"));
    }

    @Test
    public void offlineTheTabAndAFriendsProfileComeFromTheOfflineCopy() throws Exception {
        String annEmail = App.newEmail();
        shadowOf(App.onboard(annEmail, PASSWORD)).getNextStartedActivity(); // the membership offer
        String email = App.newEmail();
        JSONObject cy = App.register("Cy Moss", email, PASSWORD);
        request(cy, annEmail);
        respond(login(annEmail), cy, 2, true);
        // online, the dashboard keeps the offline copy of the friends and what they share, the tab its list
        Activity home = App.signIn(email, PASSWORD);
        PrefsStore prefs = new PrefsStore(home);
        Looping.until(() -> prefs.getOfflineFriend() != null);
        settle(friendsTab(home).getView().findViewById(R.id.recylerfriendlist));
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        FriendSupportFragment tab = friendsTab(App.launch());
        RecyclerView list = tab.getView().findViewById(R.id.recylerfriendlist);
        settle(list);
        assertEquals(Arrays.asList("Ann Lee"), names(list));
        list.getChildAt(0).performClick();
        Activity profile = App.follow(tab.getActivity());
        assertEquals("Ann Lee", App.text(profile, R.id.txtfriendName));
        assertTrue(((ExpandableListView) profile.findViewById(R.id.expandableassessmentdetails)).getExpandableListAdapter().getGroupCount() > 0);
        tab.getView().findViewById(R.id.txtimportcontact).performClick();
        assertEquals("You are not connected to the Internet. Please check your internet connection and try again.", App.lastToast());
    }

    // ---- helpers

    /** Home's third tab, as a tap on the bottom navigation opens it. */
    private static FriendSupportFragment friendsTab(Activity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_friends);
        Looping.idle();
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendSupportFragment && fragment.isResumed()) {
                return (FriendSupportFragment) fragment;
            }
        }
        throw new AssertionError("no friends tab");
    }

    /** Waits until the network replies stop replacing the list (the tab's two fetches, then one status call a friend). */
    private static void settle(RecyclerView list) {
        Object[] shown = {null};
        long[] since = {0};
        Looping.until(() -> {
            if (list.getAdapter() != shown[0]) {
                shown[0] = list.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            return shown[0] != null && System.currentTimeMillis() - since[0] > 1000;
        });
    }

    /** The names a list shows, once it is laid out. */
    private static java.util.List<String> names(RecyclerView list) {
        Looping.until(() -> !list.isLayoutRequested());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtname)).getText().toString());
        }
        return names;
    }

    /** Rows of the contacts provider's data table: _id, contact_id, data1, data2 (type), display_name. */
    private static RoboCursor cursor(Object[]... rows) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA2, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.PHOTO_URI, ContactsContract.Data.DATA4));
        Object[][] results = new Object[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            results[i] = Arrays.copyOf(rows[i], 7);
        }
        cursor.setResults(results);
        return cursor;
    }

    private static void registerWithPhone(String name, String email, String phone) throws Exception {
        App.post("Account/RegisterUser", new JSONObject().put("name", name).put("email", email).put("password", PASSWORD)
                .put("phonenumber", phone).put("groupId", ""));
    }

    /** The user's friend list as the server keeps it. */
    private static JSONObject friendList(String email) {
        try {
            return api("Friends/FriendsListdata", login(email), new JSONObject());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Who sent the user's first open friend request. */
    private static String requester(String email) throws Exception {
        return friendList(email).getJSONArray("receivedRequests").getJSONObject(0).getString("friendId");
    }

    private static JSONObject login(String email) throws Exception {
        return App.post("Login/LoginUser", new JSONObject().put("email", email).put("password", PASSWORD));
    }

    /** {@code from} asks the user with that e-mail to be friends. */
    private static void request(JSONObject from, String email) throws Exception {
        api("Friends/SendRequest", from, new JSONObject().put("userid", from.getString("userId")).put("createdOn", "2024-03-05 01:05")
                .put("isCancelRequest", false).put("friends", new JSONArray().put(new JSONObject().put("friendEmail", email))));
    }

    private static void respond(JSONObject me, JSONObject from, int role, boolean share) throws Exception {
        api("Friends/FriendRequestResponse", me, new JSONObject().put("userid", me.getString("userId"))
                .put("friendid", from.getString("userId")).put("response", true).put("FriendRoleId", role).put("IsSharedata", share));
    }

    /** {@code from} and {@code to} become friends; {@code to} gives {@code from} the role. */
    private static void befriend(JSONObject from, JSONObject to, String toEmail, int role) throws Exception {
        request(from, toEmail);
        respond(to, from, role, false);
    }

    /** A call to the server with the user's token, as another device signed in as that user would make it. */
    private static JSONObject api(String path, JSONObject user, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + user.getString("token"));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.pritavex.hsi.fragment.DashBoardBaseFragment;
import com.pritavex.hsi.fragment.assessment.DetailsFragment;
import com.pritavex.hsi.fragment.dashboard.DashFragment;
import com.pritavex.hsi.fragment.dashboard.MyScroreFragment;
import com.pritavex.hsi.hsi.AssessmentDetailsActivity;
import com.pritavex.hsi.hsi.EditScoreActivity;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.videoplayer.PlayerActivity;

import app.assessment.details.DetailsHistoryFragment;
import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/** Home's start (token refresh, expiry gate, trial reminder, badge, tabs), the dashboard, all scores, item details, edit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    private static final String PASSWORD = "Secret#123";

    @Test
    public void homeRefreshesTheTokenRemindsADefaultGroupUserOnceShowsTheHelpBadgeAndKeepsTabsInStep() throws Exception {
        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            info.scheduleEventAtOffset(1, (player, shadow) -> played.add("playing"));
            return info;
        });
        String email = App.newEmail();
        JSONObject me = App.register("Ed", email, PASSWORD);
        JSONObject friend = App.register("Flo", App.newEmail(), PASSWORD);
        befriend(friend.getString("token"), friend.getString("userid"), me.getString("token"), email);
        postAs(friend.getString("token"), "Friends/UpdateHelpForFriend", new JSONObject().put("UserId", friend.getString("userid"))
                .put("IsActive", true).put("friendData", new JSONArray().put(new JSONObject()
                        .put("FriendId", me.getString("userid")).put("ItemId", 101).put("IsHelp", true))));

        Activity first = App.signIn(email, PASSWORD);
        Looping.until(() -> HsiCacheStore.getInt2(first, "TRIALDAY") == 1);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing() && texts(reminder.getWindow().getDecorView()).contains("Dashboard"));
        Looping.until(() -> played.size() == 1);
        assertNull(shadowOf(first).peekNextStartedActivity());

        // back at Home later: the badge shows the friend who asked, the token is renewed, no second reminder
        String token = HsiCacheStore.getString2(first, "TOKEN");
        HsiCacheStore.putString2(first, "TemplatesName", "");
        HomeActivity home = App.start(HomeActivity.class, null);
        assertEquals("1", App.text(home, R.id.txtnotifiation_count_badge));
        // both replies are in: the new token, and the user record (it names the templates again)
        Looping.until(() -> !token.equals(HsiCacheStore.getString2(home, "TOKEN"))
                && !HsiCacheStore.getString2(home, "TemplatesName").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() == reminder);
        assertEquals(1, played.size());

        home.bottomNavigation.setSelectedItemId(R.id.menu_friends);
        assertEquals(2, HomeActivity.viewPager.getCurrentItem());
        HomeActivity.viewPager.setCurrentItem(3);
        assertEquals(R.id.menu_profile, home.bottomNavigation.getSelectedItemId());
        home.onBackPressed();
        assertEquals(0, HomeActivity.viewPager.getCurrentItem());
        assertEquals(R.id.menu_dashboard, home.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void theDashboardShowsTheScoreRingTheProgressLineTheTopFocusFactorsItsInfoAndTheVideo() {
        Activity home = App.onboard(App.newEmail(), PASSWORD);
        App.awaitNext(home);
        DashFragment dash = find(home, DashFragment.class);
        double score = new PrefsStore(home).getOfflineAssessmentData().get(0).templates.get(0).mhiScoreList.get(0).hhi;

        assertEquals(String.format("Your Strength - %.1f%%", score), strength(dash));
        List<Entry> line = ((LineData) data(dash.progressChart)).getDataSets().get(0).getValues();
        assertEquals(1, line.size());
        assertEquals(score, line.get(0).getY(), 0.01);
        List<Categoriesitems> items = new ArrayList<>();
        for (UserselectedCategories category : new PrefsStore(home).getOfflineAssessmentData().get(0).templates.get(0).UserselectedCategories) {
            items.addAll(category.Categoriesitems);
        }
        items.sort(Comparator.comparingDouble((Categoriesitems item) -> item.Weight).reversed());
        assertEquals(3, dash.focusList.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(items.get(i).ItemName, ((TextView) dash.focusList.getChildAt(i).findViewById(R.id.txtfocusfactorsname)).getText().toString());
        }

        String[] infos = {"Focus Factors", "Videos", "Opportunity Gap", "Progress History"};
        int[] icons = {R.id.imgfocusinfo, R.id.imgvideoinfo, R.id.imgopportunityinfo, R.id.imgprogresshistroinfo};
        for (int i = 0; i < icons.length; i++) {
            dash.getView().findViewById(icons[i]).performClick();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(infos[i]));
        }

        dash.getView().findViewById(R.id.llGoToVideos).performClick();
        Activity player = App.awaitNext(home);
        assertTrue(player instanceof PlayerActivity);
        assertEquals("Instructional", App.text(player, R.id.txtplayertitle));
        assertTrue(player.getIntent().getStringExtra(PlayerActivity.EXTRA_URL).startsWith(System.getProperty("hsi.vimeo.base")));
    }

    @Test
    public void theWeekMonthAndYearButtonsChartTheScoresOfThatPeriod() throws Exception {
        String email = App.newEmail();
        JSONObject me = App.register("Gus", email, PASSWORD);
        saveScore(me, 1, 100, 4, 40);
        saveScore(me, 2, 15, 6, 70);
        Activity home = App.signIn(email, PASSWORD);
        DashFragment dash = find(home, DashFragment.class);
        View view = dash.getView();

        // nothing in the last week: the message instead of the line
        assertEquals(View.GONE, dash.progressChart.getVisibility());
        assertEquals("No data available for week.", dash.errorText.getText().toString());

        view.findViewById(R.id.txtmonth).performClick();
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        assertEquals(View.VISIBLE, dash.progressChart.getVisibility());
        assertEquals(monthAgo.getActualMaximum(Calendar.DATE), dash.progressChart.getXAxis().getAxisMaximum(), 0);
        List<Entry> month = lineOf(dash.progressChart);
        assertEquals(70, month.get(0).getY(), 0.01);
        // the line is carried on to the end of the axis
        assertEquals(monthAgo.getActualMaximum(Calendar.DATE) + 1, month.get(month.size() - 1).getX(), 0);

        view.findViewById(R.id.txtyear).performClick();
        List<Entry> year = lineOf(dash.progressChart);
        assertEquals(12, dash.progressChart.getXAxis().getAxisMaximum(), 0);
        assertEquals(40, year.get(0).getY(), 0.01);
        assertEquals(70, year.get(1).getY(), 0.01);
        assertTrue(year.get(0).getX() < year.get(1).getX() && year.get(1).getX() <= 12);
        LineDataSet set = ((LineData) data(dash.progressChart)).getDataSets().get(0);
        assertEquals(dash.progressChart.getAxisLeft().getAxisMinimum(), set.getFillFormatter().getFillLinePosition(set, null), 0);

        view.findViewById(R.id.txtweek).performClick();
        assertEquals(View.GONE, dash.progressChart.getVisibility());

        // the item's own chart on its details screen keeps the same periods
        dash.focusList.getChildAt(0).performClick();
        AssessmentDetailsActivity details = (AssessmentDetailsActivity) App.follow(home);
        DetailsFragment item = find(details, DetailsFragment.class);
        assertEquals("No data available for week.", item.txtError.getText().toString());
        item.txtMonth.performClick();
        assertEquals(1, lineOf(item.mChart).size());
        item.txtYear.performClick();
        assertEquals(2, lineOf(item.mChart).size());
        assertEquals(View.GONE, item.txtError.getVisibility());
    }

    @Test
    public void myScoresListsEveryItemGroupedByCategoryAndOpensAnItemsDetails() {
        Activity home = App.onboard(App.newEmail(), PASSWORD);
        App.awaitNext(home);
        find(home, DashBoardBaseFragment.class).myScoresTab.performClick();
        assertEquals(1, DashBoardBaseFragment.viewPager.getCurrentItem());
        MyScroreFragment scores = find(home, MyScroreFragment.class);
        List<UserselectedCategories> categories = new PrefsStore(home).getOfflineAssessmentData().get(0).templates.get(0).UserselectedCategories;

        ExpandableListAdapter list = scores.expandableListView.getExpandableListAdapter();
        assertEquals(categories.size(), list.getGroupCount());
        int items = 0;
        for (int group = 0; group < list.getGroupCount(); group++) {
            assertTrue(scores.expandableListView.isGroupExpanded(group));
            items += list.getChildrenCount(group);
        }
        assertEquals(new PrefsStore(home).getEditUpdateCategoryItems().size(), items);

        View row = list.getChildView(1, 0, false, null, scores.expandableListView);
        String name = ((TextView) row.findViewById(R.id.txtchildassessmenttitle)).getText().toString();
        row.findViewById(R.id.lnchildeventcall).performClick();
        Activity details = App.follow(home);
        assertTrue(details instanceof AssessmentDetailsActivity);
        assertEquals(name, App.text(details, R.id.txtitemname));
    }

    @Test
    public void anItemsDetailsShowItsChartAndHistoryAndKeepItsPrivacyAndNote() {
        Activity home = App.onboard(App.newEmail(), PASSWORD);
        App.awaitNext(home);
        AssessmentDetailsActivity details = openFirstFocusFactor(home);
        PrefsStore prefs = new PrefsStore(details);
        EditUpdateCategoriesItem item = prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex());
        assertEquals(item.ItemName, App.text(details, R.id.txtitemname));

        DetailsFragment fragment = find(details, DetailsFragment.class);
        assertEquals(item.scoreList.get(0).gap, lineOf(fragment.mChart).get(0).getY(), 0.01);
        assertEquals(item.historyList.size(), find(details, DetailsHistoryFragment.class).listView.getAdapter().getCount());

        fragment.action.performClick();
        fragment.getView().findViewById(R.id.lnnote).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edtnote)).setText("Walk daily");
        note.findViewById(R.id.txtSave).performClick();

        EditUpdateCategoriesItem kept = prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex());
        assertTrue(kept.IsPrivate);
        assertEquals(" Walk daily", kept.Notes);
        Categoriesitems cached = prefs.getOfflineAssessmentData().get(0).templates.get(kept.templateposition)
                .UserselectedCategories.get(kept.parentposition).Categoriesitems.get(kept.childposition);
        assertTrue(cached.IsPrivate);
        assertEquals("Walk daily", cached.Notes);
    }

    @Test
    public void anItemsDetailsAskAFriendForHelpAndShareTheItemWithThem() throws Exception {
        String email = App.newEmail();
        Activity home = App.onboard(email, PASSWORD);
        App.awaitNext(home);
        String friendEmail = App.newEmail();
        JSONObject friend = App.register("Flo", friendEmail, PASSWORD);
        befriend(HsiCacheStore.getString2(home, "TOKEN"), new PrefsStore(home).getId(), friend.getString("token"), friendEmail);
        AssessmentDetailsActivity details = openFirstFocusFactor(home);
        DetailsFragment fragment = find(details, DetailsFragment.class);
        PrefsStore prefs = new PrefsStore(details);

        fragment.getView().findViewById(R.id.lngethelp).performClick();
        Dialog help = awaitDialog(R.id.recylerviewgethelp);
        View asked = ((RecyclerView) help.findViewById(R.id.recylerviewgethelp)).getChildAt(0);
        assertEquals("Flo", ((TextView) asked.findViewById(R.id.txtname)).getText().toString());
        asked.findViewById(R.id.txtrequest).performClick();
        Looping.until(() -> prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex()).helpList.size() == 1);
        assertEquals(friend.getString("userid"), prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex()).helpList.get(0).friendId);
        help.cancel();

        fragment.getView().findViewById(R.id.lnshare).performClick();
        Dialog share = awaitDialog(R.id.recylerviewshrefriends);
        tap(((RecyclerView) share.findViewById(R.id.recylerviewshrefriends)).getChildAt(0).findViewById(R.id.swicth));
        share.findViewById(R.id.txtcancel).performClick();
        Looping.until(() -> prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex()).shareList.size() == 1);
        assertEquals(friend.getString("userid"), prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex()).shareList.get(0).friendId);
        Looping.until(() -> !share.isShowing());

        // the edit screen shares the item with all close friends at once
        fragment.getView().findViewById(R.id.lneditscore).performClick();
        EditScoreActivity edit = (EditScoreActivity) App.follow(details);
        App.click(edit, R.id.lnshare);
        Dialog closeFriends = awaitDialog(R.id.swicthclosefriends);
        ((CompoundButton) closeFriends.findViewById(R.id.swicthclosefriends)).setChecked(true);
        closeFriends.findViewById(R.id.txtcancel).performClick();
        Looping.until(() -> prefs.getEditUpdateCategoryItems().get(prefs.getParentIndex()).IsCloseFriends);
        Looping.until(() -> !closeFriends.isShowing());
    }

    @Test
    public void editedScoresAreSavedThroughTheSyncAndHomeShowsTheNewValues() throws Exception {
        Activity home = App.onboard(App.newEmail(), PASSWORD);
        App.awaitNext(home);
        double before = new PrefsStore(home).getOfflineAssessmentData().get(0).templates.get(0).mhiScoreList.get(0).hhi;
        AssessmentDetailsActivity details = openFirstFocusFactor(home);
        find(details, DetailsFragment.class).getView().findViewById(R.id.lneditscore).performClick();
        EditScoreActivity edit = (EditScoreActivity) App.follow(details);
        String name = App.text(details, R.id.txtitemname);
        assertEquals(name, App.text(edit, R.id.txteditscore));
        // the score the first assessment stored (the template's 5) is the label shown
        ViewGroup shown = edit.relevancePager.findViewWithTag(edit.relevancePager.getCurrentItem());
        assertEquals("5", ((TextView) shown.getChildAt(0)).getText().toString());

        App.click(edit, R.id.ivRelevanceLeft);
        App.click(edit, R.id.ivRelevanceLeft);
        App.click(edit, R.id.txtsavechanges);
        Looping.until(edit::isFinishing);

        JSONObject stored = postAs(HsiCacheStore.getString2(home, "TOKEN"), "Sync/GetData", new JSONObject())
                .getJSONArray("templates").getJSONObject(0);
        assertEquals(3, storedItem(stored, name).getInt("currentState"));
        double after = stored.getJSONArray("MHIScoreList").getJSONObject(0).getDouble("hhi");
        assertTrue(after < before);

        Activity again = App.start(HomeActivity.class, null);
        DashFragment dash = find(again, DashFragment.class);
        assertEquals(String.format("Your Strength - %.1f%%", after), strength(dash));
        View top = dash.focusList.getChildAt(0);
        assertEquals(name, ((TextView) top.findViewById(R.id.txtfocusfactorsname)).getText().toString());
        assertEquals("3", ((TextView) top.findViewById(R.id.txtscore)).getText().toString());
    }

    @Test
    public void anEditSavedOfflineStaysQueuedAndTheScreenCloses() throws Exception {
        Activity home = App.onboard(App.newEmail(), PASSWORD);
        App.awaitNext(home);
        AssessmentDetailsActivity details = openFirstFocusFactor(home);
        find(details, DetailsFragment.class).getView().findViewById(R.id.lneditscore).performClick();
        EditScoreActivity edit = (EditScoreActivity) App.follow(details);
        String name = App.text(edit, R.id.txteditscore);
        shadowOf((ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrefsStore prefs = new PrefsStore(edit);
        int queued = prefs.getPostOfflineAssessments() == null ? 0 : prefs.getPostOfflineAssessments().size();

        App.click(edit, R.id.ivRelevanceRight);
        App.click(edit, R.id.txtsavechanges);

        assertTrue(edit.isFinishing());
        assertEquals(queued + 1, prefs.getPostOfflineAssessments().size());
        assertEquals(prefs.getOfflineAssessmentData().get(0).syncversion + 1, prefs.getPostOfflineAssessments().get(queued).syncversion);
        JSONObject stored = postAs(HsiCacheStore.getString2(home, "TOKEN"), "Sync/GetData", new JSONObject())
                .getJSONArray("templates").getJSONObject(0);
        assertEquals(5, storedItem(stored, name).getInt("currentState"));
    }

    /** Taps the dashboard's first focus factor: the details screen it opens. */
    private static AssessmentDetailsActivity openFirstFocusFactor(Activity home) {
        find(home, DashFragment.class).focusList.getChildAt(0).performClick();
        return (AssessmentDetailsActivity) App.follow(home);
    }

    /** Posts one assessment of the new user's first item (Sleep) dated the given days back, as the app's sync would. */
    private static void saveScore(JSONObject account, int version, int daysAgo, int state, double score) throws Exception {
        JSONObject item = new JSONObject().put("ItemId", 101).put("ItemName", "Sleep").put("currentState", state)
                .put("relevance", 5.5).put("improvementFlag", "Up");
        JSONObject category = new JSONObject().put("categoryId", 11).put("category", "Body")
                .put("Categoriesitems", new JSONArray().put(item));
        JSONObject template = new JSONObject().put("TemplateId", 1).put("Categories", new JSONArray().put(category))
                .put("MHIScoreList", new JSONArray().put(new JSONObject().put("hhi", score)));
        postAs(account.getString("token"), "Sync/SaveData", new JSONObject().put("userId", account.getString("userid"))
                .put("syncversion", version).put("IsMerged", false).put("TemplateIds", new JSONArray().put(1))
                .put("createdOn", LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
                .put("Templates", new JSONArray().put(template)));
    }

    private static JSONObject storedItem(JSONObject template, String name) throws Exception {
        JSONArray categories = template.getJSONArray("UserselectedCategories");
        for (int c = 0; c < categories.length(); c++) {
            JSONArray items = categories.getJSONObject(c).getJSONArray("Categoriesitems");
            for (int i = 0; i < items.length(); i++) {
                if (name.equals(items.getJSONObject(i).getString("ItemName"))) {
                    return items.getJSONObject(i);
                }
            }
        }
        throw new AssertionError(name + " not stored");
    }

    /** The two accounts become friends: the first asks, the second accepts. */
    private static void befriend(String fromToken, String fromId, String toToken, String toEmail) throws Exception {
        postAs(fromToken, "Friends/SendRequest", new JSONObject().put("createdOn", "2024-01-01T00:00:00")
                .put("friends", new JSONArray().put(new JSONObject().put("friendEmail", toEmail).put("friendName", "Ed"))));
        postAs(toToken, "Friends/FriendRequestResponse", new JSONObject().put("friendid", fromId)
                .put("response", true).put("FriendRoleId", 1));
    }

    private static JSONObject postAs(String token, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A finger's tap on the view: down and up at one point inside it. */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        Looping.idle();
    }

    /** The showing dialog that holds the view, once it shows. */
    private static Dialog awaitDialog(int viewId) {
        Dialog[] found = new Dialog[1];
        Looping.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String strength(DashFragment dash) {
        return ((PieData) data(dash.focusChart)).getDataSet().getValues().get(1).getLabel();
    }

    static List<Entry> lineOf(Chart<?> chart) {
        return ((LineData) data(chart)).getDataSets().get(0).getValues();
    }

    /** The data a chart was given (the chart keeps it to draw from). */
    private static Object data(Chart<?> chart) {
        try {
            java.lang.reflect.Field field = Chart.class.getDeclaredField("mData");
            field.setAccessible(true);
            return field.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

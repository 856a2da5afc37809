package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.fragment.MergeAssessmentFragment;
import com.pritavex.hsi.fragment.ProfileFragment;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;
import com.pritavex.hsi.fragment.assessment.DetailsFragment;
import com.pritavex.hsi.fragment.dashboard.DashFragment;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MergeUpdateAssessmentActivity;
import com.pritavex.hsi.hsi.SettingActivity;
import com.pritavex.hsi.hsi.UpdateAssessmentActivity;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Updating the assessment from Home's tab and from Profile, single and merged, and the offline queue. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentUpdateTest extends ServerTest {
    private static final int SLEEP = 101;
    private static final int EXERCISE = 102;
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());

    @Test
    public void theAssessmentTabStoresTheSavedItemsAsANewVersionThatHomeShows() throws Exception {
        View tab = assessmentTab(onboardedHome(), UpdateAssessmentFragment.class);
        assertEquals("1 out of 9", text(tab, R.id.txtchildcount));
        assertEquals("Sleep", text(tab, R.id.tvSubcategoryTitle));

        // score 1 on the first page, importance "Very High" on the last; the other items are skipped
        tap(tab, R.id.ivRelevanceLeft, 10);
        tap(tab, R.id.ivImportanceRight, 4);
        tap(tab, R.id.tvSave, 1);
        assertEquals("2 out of 9", text(tab, R.id.txtchildcount));
        tap(tab, R.id.tvSkip, 8);
        Activity home = App.awaitNext((Activity) tab.getContext());

        assertTrue(home instanceof HomeActivity);
        assertNull(prefs.getPostOfflineAssessments());
        GetBaseAssessmentModel shown = refreshedBy(home);
        assertEquals(1, item(shown, SLEEP).currentState);
        assertEquals(11.5, item(shown, SLEEP).relevance, 0);
        // a skipped item is not sent: it keeps the first assessment alone
        assertEquals(1, item(shown, EXERCISE).historyList.size());
        // the new score, from the saved item alone, is first: 1 * 11.5 / 115 * 100
        assertEquals(2, shown.templates.get(0).mhiScoreList.size());
        assertEquals(10.0, shown.templates.get(0).mhiScoreList.get(0).hhi, 0.001);
    }

    @Test
    public void anUpdateMadeOfflineIsKeptAndSentWithTheNextUpdateFromProfile() throws Exception {
        Activity home = onboardedHome();
        NetworkInfo network = goOffline();
        View tab = assessmentTab(home, UpdateAssessmentFragment.class);
        tap(tab, R.id.ivRelevanceLeft, 10);
        tap(tab, R.id.tvSave, 1);
        tap(tab, R.id.tvSkip, 8);
        Activity offlineHome = App.follow(home);
        List<PostAssessmentModel> queue = prefs.getPostOfflineAssessments();
        String offlineDate = queue.get(queue.size() - 1).createdOn;
        assertEquals(1, serverData().getInt("syncversion"));

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        Activity update = profileRow(offlineHome, R.id.ln_update_assessment);
        assertTrue(update instanceof UpdateAssessmentActivity);
        assertEquals("1 out of 9", App.text(update, R.id.txtchildcount));
        for (int i = 0; i < 9; i++) {
            App.click(update, R.id.tvSave);
        }
        assertTrue(App.awaitNext(update) instanceof HomeActivity);

        assertNull(prefs.getPostOfflineAssessments());
        JSONObject stored = serverData();
        // the first assessment's version, then the update kept offline and Profile's: the first is not sent again
        assertEquals(3, stored.getInt("syncversion"));
        assertEquals(1, datedEntries(stored.getJSONArray("templates").getJSONObject(0).getJSONArray("MHIScoreList"), offlineDate));
    }

    @Test
    public void theMergedAssessmentTabUpdatesTheItemsOfBothTemplates() throws Exception {
        View tab = assessmentTab(mergedHome(), MergeAssessmentFragment.class);
        assertEquals("1 out of 13", text(tab, R.id.txtchildcount));
        tap(tab, R.id.tvSave, 13);
        Activity home = App.awaitNext((Activity) tab.getContext());

        assertNull(prefs.getPostOfflineAssessments());
        GetBaseAssessmentModel shown = refreshedBy(home);
        assertTrue(shown.IsMerged);
        assertEquals(2, shown.TemplateIds.size());
        assertEquals(2, shown.Scorelist.size());
        assertEquals(2, item(shown, 201).historyList.size());

        // the dashboard's week line puts today's score on its axis
        DashFragment dash = HomeTest.find(home, DashFragment.class);
        Looping.until(() -> dash.progressChart.getVisibility() == View.VISIBLE);
        float x = HomeTest.lineOf(dash.progressChart).get(0).getX();
        assertTrue(x >= 1 && x <= dash.progressChart.getXAxis().getAxisMaximum());
    }

    @Test
    public void profileOpensTheMergedUpdateForAMergedUser() throws Exception {
        Activity update = profileRow(mergedHome(), R.id.ln_update_assessment);
        assertTrue(update instanceof MergeUpdateAssessmentActivity);
        assertEquals("1 out of 13", App.text(update, R.id.txtchildcount));
        for (int i = 0; i < 13; i++) {
            App.click(update, R.id.tvSave);
        }
        Activity home = App.awaitNext(update);

        assertNull(prefs.getPostOfflineAssessments());
        GetBaseAssessmentModel shown = refreshedBy(home);
        assertTrue(shown.IsMerged);
        assertEquals(2, shown.Scorelist.size());
        assertEquals(2, item(shown, 212).historyList.size());
    }

    @Test
    public void anItemEditedOfflineLeavesTheItemsOfTheOtherMergedTemplateTheirHistory() throws Exception {
        Activity home = mergedHome();
        refreshedBy(home);
        HomeTest.find(home, DashFragment.class).focusList.getChildAt(0).performClick();
        Activity details = App.follow(home);
        HomeTest.find(details, DetailsFragment.class).getView().findViewById(R.id.lneditscore).performClick();
        Activity edit = App.follow(details);
        goOffline();
        App.click(edit, R.id.ivRelevanceRight);
        App.click(edit, R.id.txtsavechanges);
        assertTrue(edit.isFinishing());

        for (com.pritavex.hsi.model.getassessmentmodel.templates template : prefs.getOfflineAssessmentData().get(0).templates) {
            for (com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories category : template.UserselectedCategories) {
                for (Categoriesitems item : category.Categoriesitems) {
                    assertFalse("item " + item.ItemId, item.historyList.isEmpty());
                }
            }
        }
    }

    @Test
    public void settingsUploadsTheUpdatesKeptOfflineOnce() throws Exception {
        Activity home = onboardedHome();
        NetworkInfo network = goOffline();
        View tab = assessmentTab(home, UpdateAssessmentFragment.class);
        tap(tab, R.id.ivRelevanceLeft, 10);
        tap(tab, R.id.tvSave, 1);
        tap(tab, R.id.tvSkip, 8);
        Activity offlineHome = App.follow(home);
        List<PostAssessmentModel> queue = prefs.getPostOfflineAssessments();
        String offlineDate = queue.get(queue.size() - 1).createdOn;

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        Activity settings = profileRow(offlineHome, R.id.lnsetting);
        assertTrue(settings instanceof SettingActivity);
        App.click(settings, R.id.lnoffline);
        Looping.until(() -> prefs.getPostOfflineAssessments() == null);

        JSONObject stored = serverData();
        assertEquals(2, stored.getInt("syncversion"));
        JSONObject sleep = stored.getJSONArray("templates").getJSONObject(0).getJSONArray("UserselectedCategories")
                .getJSONObject(0).getJSONArray("Categoriesitems").getJSONObject(0);
        assertEquals(1, sleep.getInt("currentState"));
        assertEquals(1, datedEntries(sleep.getJSONArray("historyList"), offlineDate));
    }

    @Test
    public void aFailedSyncKeepsTheUpdateQueuedAndTheUserOnTheScreen() throws Exception {
        Activity home = onboardedHome();
        UpdateAssessmentFragment fragment = fragment(home, UpdateAssessmentFragment.class);
        View tab = assessmentTab(home, UpdateAssessmentFragment.class);
        // an expired session: sync/version is refused
        HsiCacheStore.putString2(home, "TOKEN", "expired");
        tap(tab, R.id.tvSave, 9);
        Looping.until(() -> !fragment.progressDialog.isShowing());

        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals(1, prefs.getPostOfflineAssessments().size());
        // the version counter falls back to the last one the server gave
        assertEquals(1, prefs.getSyncVersion());
    }

    @Test
    public void finishingWithNothingSavedOnlyAsksToSaveAnItem() {
        Activity home = onboardedHome();
        View tab = assessmentTab(home, UpdateAssessmentFragment.class);
        tap(tab, R.id.tvSave, 1);
        // going back to the first item takes its save back
        tap(tab, R.id.tvBack, 1);
        assertEquals("1 out of 9", text(tab, R.id.txtchildcount));
        tap(tab, R.id.tvSkip, 9);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(prefs.getPostOfflineAssessments());
        assertNull(shadowOf(home).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtcancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A new user at Home, with the membership offer that Home opens set aside. */
    private static Activity onboardedHome() {
        return onboardedHome(App.newEmail());
    }

    private static Activity onboardedHome(String email) {
        Activity home = App.onboard(email, "Secret#123");
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /**
     * A user who owns templates 1 and 2 and merged them some time ago, posted the way the merge wizard's last step
     * posts it (every item of both templates, scored 5 at importance "Medium"), signed in again: Home.
     */
    private Activity mergedHome() throws Exception {
        String email = App.newEmail();
        onboardedHome(email);
        api("proversion/template/purchase", new JSONObject().put("IsFree", false).put("TransactionId", "GPA." + email)
                .put("templates", new JSONArray().put(new JSONObject().put("TemplateId", 2))));
        JSONObject data = serverData();
        JSONArray posted = new JSONArray();
        for (int t = 0; t < data.getJSONArray("templates").length(); t++) {
            JSONObject template = data.getJSONArray("templates").getJSONObject(t);
            JSONArray categories = template.getJSONArray("Categories");
            for (int c = 0; c < categories.length(); c++) {
                JSONObject category = categories.getJSONObject(c).put("categoryId", categories.getJSONObject(c).get("CategoryId"));
                for (int i = 0; i < category.getJSONArray("Categoriesitems").length(); i++) {
                    category.getJSONArray("Categoriesitems").getJSONObject(i).put("currentState", 5).put("relevance", 5.5)
                            .put("improvementFlag", "Up");
                }
            }
            posted.put(new JSONObject().put("TemplateId", template.get("Templateid")).put("Categories", categories));
        }
        api("sync/savedata", new JSONObject().put("userId", prefs.getId()).put("IsMerged", true)
                .put("syncversion", data.getInt("syncversion") + 1).put("createdOn", "2024-03-05T08:30:00")
                .put("TemplateIds", new JSONArray().put(1).put(2))
                .put("Templates", posted).put("scoreList", new JSONArray().put(new JSONObject().put("mhi", 50))));
        return App.signIn(email, "Secret#123");
    }

    private static <T extends Fragment> T fragment(Activity home, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("Home shows no " + type.getSimpleName());
    }

    /** Home's second tab, picked in the bottom navigation: the view of the assessment fragment it shows. */
    private static View assessmentTab(Activity home, Class<? extends Fragment> type) {
        App.click(home, R.id.menu_update_assessment);
        return fragment(home, type).getView();
    }

    /** Taps a row of Home's profile tab: the activity it opens. */
    private static Activity profileRow(Activity home, int row) {
        App.click(home, R.id.menu_profile);
        tap(fragment(home, ProfileFragment.class).getView(), row, 1);
        return App.follow(home);
    }

    private static void tap(View root, int id, int times) {
        for (int i = 0; i < times; i++) {
            assertTrue(root.findViewById(id).performClick());
            Looping.idle();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo goOffline() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return network;
    }

    /** The assessment Home keeps once it has fetched the server's latest version. */
    private GetBaseAssessmentModel refreshedBy(Activity home) throws Exception {
        assertTrue(home instanceof HomeActivity);
        int version = serverData().getInt("syncversion");
        Looping.until(() -> prefs.getOfflineAssessmentData().get(0).syncversion == version);
        return prefs.getOfflineAssessmentData().get(0);
    }

    private static Categoriesitems item(GetBaseAssessmentModel data, int itemId) {
        for (com.pritavex.hsi.model.getassessmentmodel.templates template : data.templates) {
            for (com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories category : template.UserselectedCategories) {
                for (Categoriesitems item : category.Categoriesitems) {
                    if (item.ItemId == itemId) {
                        return item;
                    }
                }
            }
        }
        throw new AssertionError("no item " + itemId);
    }

    private static int datedEntries(JSONArray entries, String createdOn) throws Exception {
        int count = 0;
        for (int i = 0; i < entries.length(); i++) {
            count += createdOn.equals(entries.getJSONObject(i).getString("createdOn")) ? 1 : 0;
        }
        return count;
    }

    private JSONObject serverData() throws Exception {
        return api("sync/getdata", new JSONObject().put("userId", prefs.getId()));
    }

    /** A call to the stand-in server with the signed-in user's token, as the app makes it. */
    private JSONObject api(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", prefs.getBearerToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritavex.hsi.fragment.MergeAssessmentFragment;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;
import com.pritavex.hsi.fragment.editandadd.CustomiseCategoryFragment;
import com.pritavex.hsi.fragment.editandadd.CustomiseFactorFragment;
import com.pritavex.hsi.fragment.merge.MergeFactorFragment;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.SelectCustomizeactivity;
import com.pritavex.hsi.hsi.StepOneMergeTemplateActivity;
import com.pritavex.hsi.hsi.StepThreeTemplateActivity;
import com.pritavex.hsi.hsi.StepTwoCustomizeActivity;
import com.pritavex.hsi.hsi.StepTwoMergeTemplateActivity;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.postassessmentmodel.Categories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import app.data.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Customising a template (J19) and merging templates (J19b), from Home's profile tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseTest extends ServerTest {
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());

    @Test
    public void aCustomisedTemplateIsStoredWithServerIdsAndShownInTheAssessment() {
        Activity stepTwo = openStepTwo(onboard(App.newEmail()));
        addFactor(stepTwo, "Hydration", "Water a day");
        addFactor(stepTwo, "Journaling", "Evening notes");
        Fragment exercise = fragment(editFactor(stepTwo, 0, 1), CustomiseFactorFragment.class);
        assertEquals("Exercise", field(exercise, R.id.edtname).getText().toString());
        field(exercise, R.id.edtname).setText("Workouts");
        save(exercise);
        resume(stepTwo);

        App.click(stepTwo, R.id.txtevent);
        assertTrue(App.awaitNext(stepTwo) instanceof HomeActivity);
        assertNull(prefs.getPostOfflineAssessments());
        // Home fetched what the server stored: the new factor under a server id, the renamed one
        Looping.until(() -> item("Hydration") != null && item("Hydration").ItemId > 0);
        assertTrue(item("Journaling").ItemId > 0 && item("Journaling").ItemId != item("Hydration").ItemId);
        assertEquals(102, item("Workouts").ItemId);
        assertNull(item("Exercise"));

        Activity home = App.launch();
        assertEquals("1 out of 11", App.text(updateTab(home, UpdateAssessmentFragment.class), R.id.txtchildcount));
    }

    @Test
    public void customisingRefusesDuplicatesAndAnEmptyAssessmentAndSavesOfflineToTheQueue() {
        Activity stepTwo = openStepTwo(onboard(App.newEmail()));
        addFactor(stepTwo, "", "");
        assertEquals("Please enter name.", App.lastToast());
        addFactor(stepTwo, " sleep ", "");
        assertEquals("Category item already exists.", App.lastToast());
        App.click(stepTwo, R.id.txtadd);
        Fragment category = fragment(App.follow(stepTwo), CustomiseCategoryFragment.class);
        field(category, R.id.edtname).setText("body");
        save(category);
        assertEquals("Category already exists.", App.lastToast());

        // every factor deactivated: nothing to save
        int[] groupSizes = {3, 2, 2, 2};
        for (int group = 0; group < groupSizes.length; group++) {
            for (int child = 0; child < groupSizes[group]; child++) {
                deactivate(editFactor(stepTwo, group, child));
                resume(stepTwo);
            }
        }
        App.click(stepTwo, R.id.txtevent);
        assertEquals("Select at least one Category.", App.lastToast());
        assertNull(shadowOf(stepTwo).peekNextStartedActivity());

        // one back on, saved without a connection: straight to Home, the post waits in the queue
        deactivate(editFactor(stepTwo, 1, 1));
        resume(stepTwo);
        int version = prefs.getOfflineAssessmentData().get(0).syncversion;
        int queued = prefs.getPostOfflineAssessments() == null ? 0 : prefs.getPostOfflineAssessments().size();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.click(stepTwo, R.id.txtevent);
        assertTrue(App.follow(stepTwo) instanceof HomeActivity);
        List<PostAssessmentModel> queue = prefs.getPostOfflineAssessments();
        assertEquals(queued + 1, queue.size());
        PostAssessmentModel post = queue.get(queued);
        assertEquals(version + 1, post.syncversion);
        assertEquals(Arrays.asList(1), post.TemplateIds);
        List<String> posted = new ArrayList<>();
        for (Categories c : post.Templates.get(0).Categories) {
            for (Categoriesitems i : c.Categoriesitems) {
                posted.add(i.ItemName);
            }
        }
        assertEquals(Arrays.asList("Mood"), posted);
        assertEquals("Mood", item("Mood").ItemName);
        assertNull(item("Sleep"));
    }

    @Test
    public void mergedTemplatesAreStoredAndTheUpdateTabShowsTheMergedAssessment() throws Exception {
        String email = App.newEmail();
        onboard(email);
        // A second template only comes with membership (billing is unavailable here): the membership and
        // the free template that FreeTemplateActivity would claim are recorded on the stand-in by the test.
        String token = prefs.getBearerToken();
        JSONObject upgrade = new JSONObject().put("Userid", prefs.getId()).put("PackageType", "1")
                .put("TransactionId", "GPA.test-" + System.nanoTime());
        assertTrue(authorized(token, "proversion/upgrade", upgrade).getBoolean("status"));
        JSONObject claim = new JSONObject().put("UserId", prefs.getId()).put("IsFree", true)
                .put("templates", new JSONArray().put(new JSONObject().put("TemplateId", 2).put("templatePrice", "0.0")));
        assertTrue(authorized(token, "proversion/template/purchase", claim).getBoolean("status"));

        Activity select = openSelect(App.signIn(email, "Secret#123"));
        RadioButton edit = select.findViewById(R.id.rbedit);
        ((RadioGroup) edit.getParent()).getChildAt(1).performClick();
        App.click(select, R.id.txtevent);
        Activity stepOne = App.follow(select);
        assertTrue(stepOne instanceof StepOneMergeTemplateActivity);
        ListView templates = stepOne.findViewById(R.id.listview);
        ((CompoundButton) templates.getChildAt(1).findViewById(R.id.swicthsselect)).performClick();
        App.click(stepOne, R.id.txtevent);

        Activity stepTwo = App.follow(stepOne);
        assertTrue(stepTwo instanceof StepTwoMergeTemplateActivity);
        ExpandableListView categories = stepTwo.findViewById(R.id.expandable);
        // the user's own categories come switched on; "Relief" of the second template is switched on here
        View relief = categories.getExpandableListAdapter().getChildView(1, 1, false, null, categories);
        ((CompoundButton) relief.findViewById(R.id.switchselected)).performClick();
        App.click(stepTwo, R.id.txtevent);

        Activity stepThree = App.follow(stepTwo);
        assertTrue(stepThree instanceof StepThreeTemplateActivity);
        App.click(stepThree, R.id.txtadd);
        Fragment factor = fragment(App.follow(stepThree), MergeFactorFragment.class);
        field(factor, R.id.edtname).setText("Walks");
        save(factor);
        resume(stepThree);
        App.click(stepThree, R.id.txtevent);

        Activity home = App.awaitNext(stepThree);
        assertTrue(home instanceof HomeActivity);
        GetBaseAssessmentModel stored = prefs.getOfflineAssessmentData().get(0);
        assertTrue(stored.IsMerged);
        assertEquals(Arrays.asList(1, 2), stored.TemplateIds);
        assertFalse(stored.Scorelist.isEmpty());
        assertTrue(item("Walks").ItemId > 0);
        // the factors the user had answered at sign-up went into the merged assessment too
        assertEquals(2, item("Sleep").historyList.size());
        // nine factors of the first template, the new one, and the four of the second
        assertEquals("1 out of 14", App.text(updateTab(home, MergeAssessmentFragment.class), R.id.txtchildcount));
    }

    @Test
    public void mergingNeedsAConnectionAndTwoTemplates() {
        Activity select = openSelect(onboard(App.newEmail()));
        RadioButton edit = select.findViewById(R.id.rbedit);
        ((RadioGroup) edit.getParent()).getChildAt(1).performClick();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.click(select, R.id.txtevent);
        assertEquals("You are not connected to the Internet. Please check your internet connection and try again.", App.lastToast());
        assertNull(shadowOf(select).peekNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        App.click(select, R.id.txtevent);
        Activity stepOne = App.follow(select);
        App.click(stepOne, R.id.txtevent);
        assertEquals("You only have template. In order to merge, select at least one other template.", App.lastToast());
        assertNull(shadowOf(stepOne).peekNextStartedActivity());
    }

    /** A new user at Home, past the membership offer that Home opens after sign-up. */
    private static Activity onboard(String email) {
        Activity home = App.onboard(email, "Secret#123");
        Looping.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /** Home's profile tab → "Membership and templates" → the customise choice. */
    private static Activity openSelect(Activity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_profile);
        Looping.idle();
        App.click(home, R.id.lnmembershipandtamplate);
        Activity select = App.follow(home);
        assertTrue(select instanceof SelectCustomizeactivity);
        return select;
    }

    /** Edit chosen, the current template chosen: the customise list. */
    private static Activity openStepTwo(Activity home) {
        Activity select = openSelect(home);
        App.click(select, R.id.txtevent);
        Activity stepOne = App.follow(select);
        App.click(stepOne, R.id.txtevent);
        Activity stepTwo = App.follow(stepOne);
        assertTrue(stepTwo instanceof StepTwoCustomizeActivity);
        return stepTwo;
    }

    /** Adds a factor to the first category on the add screen; the screen closes when it is taken. */
    private static void addFactor(Activity stepTwo, String name, String description) {
        App.click(stepTwo, R.id.txtadd);
        Fragment factor = fragment(App.follow(stepTwo), CustomiseFactorFragment.class);
        field(factor, R.id.edtname).setText(name);
        field(factor, R.id.edtdescriptonp).setText(description);
        save(factor);
        resume(stepTwo);
    }

    /** Taps a factor of the customise list: the edit screen it opens. */
    private static Activity editFactor(Activity stepTwo, int group, int child) {
        ExpandableListView list = stepTwo.findViewById(R.id.expandable);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        Looping.idle();
        return App.follow(stepTwo);
    }

    private static EditText field(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static void deactivate(Activity edit) {
        fragment(edit, CustomiseFactorFragment.class).getView().findViewById(R.id.txtdeactivate).performClick();
        Looping.idle();
    }

    private static void save(Fragment fragment) {
        fragment.getView().findViewById(R.id.tvSave).performClick();
        Looping.idle();
    }

    /** The screen below the closed add/edit screen comes back to the front. */
    private static void resume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Looping.idle();
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Home's update tab, which is the given screen. */
    private static Activity updateTab(Activity home, Class<? extends Fragment> cls) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_update_assessment);
        Looping.idle();
        fragment(home, cls);
        return home;
    }

    /** The factor of that name in the stored assessment (the user's answers of any template), or null. */
    private Categoriesitems item(String name) {
        for (com.pritavex.hsi.model.getassessmentmodel.templates template : prefs.getOfflineAssessmentData().get(0).templates) {
            for (UserselectedCategories category : template.UserselectedCategories) {
                for (Categoriesitems item : category.Categoriesitems) {
                    if (name.equals(item.ItemName)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    private static JSONObject authorized(String token, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}

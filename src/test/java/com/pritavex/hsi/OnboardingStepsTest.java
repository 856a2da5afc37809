package com.pritavex.hsi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.pritavex.hsi.cropper.AkashImageActivity;
import com.pritavex.hsi.hsi.CompleteAccountAssesmnetActivity;
import com.pritavex.hsi.hsi.CompleteAccountSetupActivity;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.hsi.ProfileActivity;
import com.pritavex.hsi.hsi.SignUpActivity;

import app.crop.task.CropResult;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The intro video's end, sign-up's checks, the first assessment's Skip/Back/Save and the profile photo. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStepsTest extends ServerTest {
    private static final String PASSWORD_RULES =
            "Incorrect Password Format. Please use 8+ characters, use at least one capital, a number, and a symbol.";

    private static Activity signUp(String name, String email, String password, String retyped) {
        Activity signUp = App.start(SignUpActivity.class, null);
        App.type(signUp, R.id.edtname, name);
        App.type(signUp, R.id.edtemail, email);
        App.type(signUp, R.id.edtpassword, password);
        App.type(signUp, R.id.edtretypepassword, retyped);
        App.click(signUp, R.id.txtsignup);
        return signUp;
    }

    /** A new user's first assessment screen, reached through sign-up and the account setup. */
    private static Activity firstAssessment() {
        Activity setup = App.awaitNext(signUp("Ann Lee", App.newEmail(), "Secret#123", "Secret#123"));
        assertTrue(setup instanceof CompleteAccountSetupActivity);
        App.click(setup, R.id.txtevent);
        return App.follow(setup);
    }

    /** The user's data as the server keeps it (Sync/GetData with the app's session). */
    private static JSONObject serverData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + "Sync/GetData").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + HsiCacheStore.getString2(context, "TOKEN"));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("userId", HsiCacheStore.getString2(context, "ID")).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** ItemId → item of every scored item the server holds. */
    private static Map<String, JSONObject> savedItems(JSONObject data) throws Exception {
        Map<String, JSONObject> items = new HashMap<>();
        JSONArray categories = data.getJSONArray("templates").getJSONObject(0).getJSONArray("UserselectedCategories");
        for (int c = 0; c < categories.length(); c++) {
            JSONArray list = categories.getJSONObject(c).getJSONArray("Categoriesitems");
            for (int i = 0; i < list.length(); i++) {
                items.put(list.getJSONObject(i).getString("ItemId"), list.getJSONObject(i));
            }
        }
        return items;
    }

    @Test
    public void theEndOfTheIntroVideoOpensSignUp() {
        Activity intro = App.launch();
        VideoView video = intro.findViewById(R.id.videoView);
        Looping.until(video::isPlaying);

        shadowOf(video).getOnCompletionListener().onCompletion(null);

        Intent next = shadowOf(intro).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(App.follow(intro) instanceof SignUpActivity);
    }

    @Test
    public void signUpRefusesBadEntriesWithTheAppsMessagesAndADuplicateEmailWithTheServers() throws Exception {
        Activity signUp = signUp("Ann", "ann@example", "Secret#123", "Secret#123");
        assertEquals("Please enter a valid email address", App.lastToast());
        signUp = signUp("Ann", App.newEmail(), "secret12", "secret12");
        assertEquals(PASSWORD_RULES, App.lastToast());
        signUp = signUp("Ann", App.newEmail(), "Secret#123", "Secret#124");
        assertEquals("Confirmation password must match the first password", App.lastToast());
        assertNull(shadowOf(signUp).peekNextStartedActivity());

        String email = App.newEmail();
        App.register("Bo", email, "Secret#123");
        Activity again = signUp("Ann", email, "Secret#123", "Secret#123");
        Looping.until(() -> "Your Email-id already exist.".equals(App.lastToast()));
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void eachBrokenEmailOrPasswordRuleGivesItsOwnMessageAndAValidPairPasses() {
        Context context = RuntimeEnvironment.getApplication();
        EditText field = new EditText(context);
        Map<String, Integer> brokenRules = new HashMap<>();
        brokenRules.put("Secret#1", 0);
        brokenRules.put("Secret1", 2);      // too short, no symbol
        brokenRules.put("secret#12", 1);    // no capital
        brokenRules.put("SECRET#12", 1);    // no small letter
        brokenRules.put("Secret#ab", 1);    // no digit
        brokenRules.put("secret #12", 1);   // a space is no capital
        brokenRules.put("Secret #ab", 1);   // a space is no digit
        brokenRules.put("abc", 4);          // short, no symbol, no capital, no digit
        for (Map.Entry<String, Integer> rule : brokenRules.entrySet()) {
            ShadowToast.reset();
            field.setText(rule.getKey());
            assertEquals(rule.getKey(), rule.getValue() == 0, AppUtils.validatePasswordFormat(field, context));
            assertEquals(rule.getKey(), (int) rule.getValue(), ShadowToast.shownToastCount());
        }
        field.setText("");
        assertFalse(AppUtils.validatePasswordFormat(field, context));
        assertEquals("Please enter your password", App.lastToast());

        assertFalse(AppUtils.validateEmail(field, context));
        assertEquals("Please enter your email address", App.lastToast());
        field.setText("ann lee@example.org");
        assertFalse(AppUtils.validateEmail(field, context));
        assertEquals("Please enter a valid email address", App.lastToast());
        ShadowToast.reset();
        field.setText(" ann.lee+hsi@example.co.uk ");
        assertTrue(AppUtils.validateEmail(field, context));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backUnsavesAndSkippingEveryItemAsksForOneAndPostsNothing() throws Exception {
        Activity assessment = firstAssessment();
        App.click(assessment, R.id.tvSave);
        App.click(assessment, R.id.tvBack);
        assertEquals("1 out of 9", App.text(assessment, R.id.txtchildcount));

        for (int item = 0; item < 9; item++) {
            App.click(assessment, R.id.tvSkip);
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.txtcancel) != null);
        assertNull(shadowOf(assessment).peekNextStartedActivity());
        JSONObject data = serverData();
        assertEquals(0, data.getInt("syncversion"));
        assertTrue(savedItems(data).isEmpty());
    }

    @Test
    public void onlyTheSavedItemsReachTheServerInOneVersion() throws Exception {
        CompleteAccountAssesmnetActivity assessment = (CompleteAccountAssesmnetActivity) firstAssessment();
        App.click(assessment, R.id.ivImportanceRight);   // Sleep: "High", scored by tapping "8"
        ViewGroup eight = assessment.relevancePager.findViewWithTag(7);
        assertEquals("8", ((android.widget.TextView) eight.getChildAt(0)).getText().toString());
        eight.performClick();
        App.click(assessment, R.id.tvSave);
        App.click(assessment, R.id.tvSkip);              // Exercise
        App.click(assessment, R.id.tvSave);              // Nutrition: as proposed
        for (int item = 3; item < 9; item++) {
            App.click(assessment, R.id.tvSkip);
        }
        assertTrue(App.awaitNext(assessment) instanceof ProfileActivity);

        JSONObject data = serverData();
        assertEquals(1, data.getInt("syncversion"));
        Map<String, JSONObject> items = savedItems(data);
        assertEquals(2, items.size());
        assertEquals(7.5, items.get("101").getDouble("relevance"), 0);
        assertEquals(5.5, items.get("103").getDouble("relevance"), 0);
        assertEquals(8, items.get("101").getInt("currentState"));
        assertEquals(5, items.get("103").getInt("currentState"));   // the template's default, untouched
        JSONArray score = data.getJSONArray("templates").getJSONObject(0).getJSONArray("MHIScoreList");
        assertEquals(1, score.length());
    }

    @Test
    public void aCroppedPhotoIsUploadedAndHomeOpens() throws Exception {
        Activity assessment = firstAssessment();
        App.click(assessment, R.id.tvSave);
        for (int item = 1; item < 9; item++) {
            App.click(assessment, R.id.tvSkip);
        }
        Activity photo = App.awaitNext(assessment);

        App.click(photo, R.id.fm);
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        AkashImageActivity cropper = Robolectric.buildActivity(AkashImageActivity.class, crop.intent).setup().get();
        // the cropper asks for a picture: the user picks a 40x30 one
        File picture = new File(cropper.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        Looping.until(() -> root.getChildAt(1).performClick() && cropper.isFinishing());
        shadowOf(photo).clearNextStartedActivities();   // the cropper and its picker
        shadowOf(photo).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Activity home = App.awaitNext(photo);
        assertTrue(home instanceof HomeActivity);
        // the sign-up extras reach Home, which offers the self-sponsored user membership
        assertTrue(App.awaitNext(home) instanceof MembershipDetailsActivity);
        Context context = RuntimeEnvironment.getApplication();
        String url = HsiCacheStore.getString2(context, "PROFILE_IMAGE");
        String serverRoot = System.getProperty("hsi.api.base").replaceFirst("api/$", "");
        assertEquals(serverRoot + "images/" + HsiCacheStore.getString2(context, "ID") + ".jpg", url);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Base64.decode(HsiCacheStore.getString2(context, "BASE64STRING"), Base64.DEFAULT), in.readAllBytes());
        }
    }

    @Test
    public void aCancelledCropUploadsNothingAndAFailedOneShowsItsError() {
        Activity photo = App.start(ProfileActivity.class, null);
        App.click(photo, R.id.fm);
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).clearNextStartedActivities();

        shadowOf(photo).receiveResult(crop, Activity.RESULT_CANCELED, null);
        shadowOf(photo).receiveResult(crop, 204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                new CropResult(null, new IOException("No space left"))));
        Looping.idle();

        assertEquals("java.io.IOException: No space left", App.lastToast());
        assertNull(shadowOf(photo).peekNextStartedActivity());
        assertEquals("", HsiCacheStore.getString2(photo, "BASE64STRING"));
    }
}

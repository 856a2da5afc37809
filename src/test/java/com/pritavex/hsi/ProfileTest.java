package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pritavex.hsi.cropper.AkashImageActivity;
import com.pritavex.hsi.fragment.ProfileFragment;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;
import com.pritavex.hsi.hsi.ChangePasswordActivity;
import com.pritavex.hsi.hsi.ChangeUserDetailActivity;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.hsi.PurchaseActivity;
import com.pritavex.hsi.hsi.SelectCustomizeactivity;
import com.pritavex.hsi.hsi.SendFeedBackActivity;
import com.pritavex.hsi.hsi.SettingActivity;
import com.pritavex.hsi.hsi.SignInActivity;
import com.pritavex.hsi.hsi.SplashActivity;
import com.pritavex.hsi.hsi.UpdateAssessmentActivity;
import com.pritavex.hsi.videoplayer.PlayerActivity;

import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;
import hsi.server.HsiServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile tab, settings, account details and password, log-out and feedback (issue 13). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefsStore prefs = new PrefsStore(context);

    private static ProfileFragment profileTab(Activity home) {
        App.click(home, R.id.menu_profile);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                return (ProfileFragment) fragment;
            }
        }
        throw new AssertionError("the profile tab is not shown");
    }

    private static String text(ProfileFragment tab, int id) {
        return ((TextView) tab.rootView.findViewById(id)).getText().toString();
    }

    private static void tap(ProfileFragment tab, int id) {
        assertTrue(tab.rootView.findViewById(id).performClick());
        Looping.idle();
    }

    /** The class of the screen that {@code from} started, or null. */
    private static Class<?> started(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    private static Activity settings(Activity home) {
        tap(profileTab(home), R.id.lnsetting);
        return App.follow(home);
    }

    private static Activity settingsRow(Activity home, int row) {
        Activity settings = settings(home);
        App.click(settings, row);
        return App.follow(settings);
    }

    /** A plain API call with the user's bearer token, as the app makes it. */
    private static JSONObject call(String token, String path, JSONObject body) throws Exception {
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

    private static JSONObject logIn(String email, String password) throws Exception {
        return App.post("Login/LoginUser", new JSONObject().put("email", email).put("password", password));
    }

    private static String token(String email, String password) throws Exception {
        return logIn(email, password).getString("token");
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A new user's Home after an update made offline on its assessment tab (one item saved, the rest skipped): the queue. */
    private Activity homeWithAnUpdateQueued(String email) {
        Activity home = App.onboard(email, "Secret#123");
        shadowOf(home).getNextStartedActivity();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        goOffline();
        App.click(home, R.id.menu_update_assessment);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateAssessmentFragment) {
                for (int item = 0; item < 9; item++) {
                    assertTrue(fragment.getView().findViewById(item == 0 ? R.id.tvSave : R.id.tvSkip).performClick());
                    Looping.idle();
                }
            }
        }
        Activity offlineHome = App.follow(home);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return offlineHome;
    }

    @Test
    public void theProfileTabShowsTheUserFromTheServerAndEachRowOpensItsScreen() throws Exception {
        String email = App.newEmail();
        App.register("Dee Rowe", email, "Secret#123");
        try (InputStream photo = HsiServer.class.getResourceAsStream("group.png")) {
            call(token(email, "Secret#123"), "Account/GetProfileURL",
                    new JSONObject().put("Base64", Base64.getEncoder().encodeToString(photo.readAllBytes())));
        }
        Activity home = App.signIn(email, "Secret#123");
        ProfileFragment tab = profileTab(home);

        assertEquals("Dee Rowe", text(tab, R.id.txtusername));
        assertEquals("Free Plan", text(tab, R.id.txtnotemebership));
        ImageView photo = tab.rootView.findViewById(R.id.imguserprofile);
        // the 64x32 picture cut to a circle (the placeholder is 48x48)
        Looping.until(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 32);

        tap(tab, R.id.txtupdardnow);
        assertEquals(MembershipDetailsActivity.class, started(home));
        tap(tab, R.id.lnmembershipandtamplate);
        assertEquals(SelectCustomizeactivity.class, started(home));
        tap(tab, R.id.lnsetting);
        assertEquals(SettingActivity.class, started(home));
        tap(tab, R.id.ln_update_assessment);
        assertEquals(UpdateAssessmentActivity.class, started(home));
        tap(tab, R.id.lnimgeupload);
        assertEquals(AkashImageActivity.class, started(home));
        tap(tab, R.id.llWatchHowToUse);
        assertTrue(App.awaitNext(home) instanceof PlayerActivity);
        tap(tab, R.id.imgInfo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(tab, R.id.lnfriendandsupport);
        assertEquals(2, HomeActivity.viewPager.getCurrentItem());
    }

    @Test
    public void aMemberSeesTheCharterNumberInsteadOfTheFreePlan() throws Exception {
        String email = App.newEmail();
        App.register("Eve", email, "Secret#123");
        String charter = call(token(email, "Secret#123"), "proversion/upgrade",
                new JSONObject().put("PackageType", 1).put("TransactionId", "GPA." + email)).getString("CharterNumber");
        Activity home = App.signIn(email, "Secret#123");
        ProfileFragment tab = profileTab(home);

        assertTrue(text(tab, R.id.txtnotemebership).contains(charter));
        assertEquals(View.GONE, tab.rootView.findViewById(R.id.txtupdardnow).getVisibility());
    }

    @Test
    public void eachSettingsRowOpensItsScreenOrDialogAndSyncUploadsTheQueue() throws Exception {
        Activity home = homeWithAnUpdateQueued(App.newEmail());
        Activity settings = settings(home);

        App.click(settings, R.id.llChangeAccountDetails);
        assertEquals(ChangeUserDetailActivity.class, started(settings));
        App.click(settings, R.id.lnsetting);
        assertEquals(ChangePasswordActivity.class, started(settings));
        App.click(settings, R.id.lnpurchase);
        assertEquals(PurchaseActivity.class, started(settings));
        App.click(settings, R.id.llCustomize);
        assertEquals(SelectCustomizeactivity.class, started(settings));
        App.click(settings, R.id.lnnotification);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.daypicker) != null);
        App.click(settings, R.id.lnnotification1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.timepicker) != null);
        App.click(settings, R.id.lnsubscription);
        assertEquals("You have not yet joined as Health Science Index Member.", App.lastToast());

        assertTrue(prefs.getPostOfflineAssessments() != null);
        App.click(settings, R.id.lnoffline);
        Looping.until(() -> prefs.getPostOfflineAssessments() == null);

        // a sync the server refuses, with no assessment stored on the device: the progress closes, the screen stays
        settings.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).edit().remove("OFFLINEASSESSMENTDATA").commit();
        HsiCacheStore.putString2(settings, "TOKEN", "expired");
        App.click(settings, R.id.lnoffline);
        Dialog progress = ShadowDialog.getLatestDialog();
        Looping.until(() -> !progress.isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void changedDetailsAreStoredOnTheServerAndAnEmailInUseIsRefused() throws Exception {
        String email = App.newEmail();
        String taken = App.newEmail();
        App.register("Fay", email, "Secret#123");
        App.register("Gil", taken, "Secret#123");
        Activity details = settingsRow(App.signIn(email, "Secret#123"), R.id.llChangeAccountDetails);
        assertEquals(email, App.text(details, R.id.txtEmail));

        App.type(details, R.id.txtName, "Fay Hart");
        App.type(details, R.id.txtEmail, taken);
        // typed details survive leaving the screen and coming back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        assertEquals("Fay Hart", App.text(details, R.id.txtName));
        App.click(details, R.id.txtUpdate);
        Looping.until(() -> "Your Email-id already exist.".equals(App.lastToast()));
        assertFalse(details.isFinishing());

        String changed = App.newEmail();
        App.type(details, R.id.txtEmail, changed);
        App.click(details, R.id.txtUpdate);
        Looping.until(details::isFinishing);
        assertEquals("Your profile has been updated successfully.", App.lastToast());
        assertEquals("Fay Hart", HsiCacheStore.getString2(context, "NAME"));
        assertEquals("Fay Hart", logIn(changed, "Secret#123").getString("name"));
    }

    @Test
    public void aChangedPasswordSignsInAndAWrongOldPasswordIsRefused() throws Exception {
        String email = App.newEmail();
        App.register("Hal", email, "Secret#123");
        Activity change = settingsRow(App.signIn(email, "Secret#123"), R.id.lnsetting);
        App.type(change, R.id.edtoldpassword, "Wrong#1234");
        App.type(change, R.id.edtnewpassword, "Better#456");
        App.type(change, R.id.edtretypepassword, "Better#456");
        App.click(change, R.id.txtchangepassword);
        Looping.until(() -> "Your old password is incorrect.".equals(App.lastToast()));

        App.type(change, R.id.edtoldpassword, "Secret#123");
        App.click(change, R.id.txtchangepassword);
        Looping.until(change::isFinishing);
        assertEquals("Your password has been changed successfully", App.lastToast());
        assertTrue(App.signIn(email, "Better#456") instanceof HomeActivity);
    }

    @Test
    public void logOutUploadsTheQueueFirstThenClearsTheSessionAndShowsSignIn() throws Exception {
        String email = App.newEmail();
        Activity home = homeWithAnUpdateQueued(email);
        String token = token(email, "Secret#123");
        int before = call(token, "sync/version", new JSONObject()).getInt("syncversion");

        tap(profileTab(home), R.id.lnlogout);
        assertTrue(App.awaitNext(home) instanceof SignInActivity);
        assertTrue(call(token, "sync/version", new JSONObject()).getInt("syncversion") > before);
        assertNull(prefs.getPostOfflineAssessments());
        assertEquals("", prefs.getId());
    }

    @Test
    public void offlineLogOutAsksBeforeDroppingTheQueueAndWithoutOneGoesToTheStart() throws Exception {
        Activity home = homeWithAnUpdateQueued(App.newEmail());
        goOffline();
        ProfileFragment tab = profileTab(home);

        tap(tab, R.id.lnlogout);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.txtcancel).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(tab, R.id.lnlogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtlogout).performClick();
        assertEquals(SignInActivity.class, started(home));
        assertNull(prefs.getPostOfflineAssessments());

        tap(tab, R.id.lnlogout);
        assertEquals(SplashActivity.class, started(home));
    }

    @Test
    public void feedbackReachesTheServerAndItsConfirmationClosesTheScreen() throws Exception {
        String email = App.newEmail();
        App.register("Ivy", email, "Secret#123");
        Activity feedback = App.fromResources(App.signIn(email, "Secret#123"), R.id.llFeedback);
        assertTrue(feedback instanceof SendFeedBackActivity);

        App.click(feedback, R.id.txt);
        assertEquals("Please enter feedback.", App.lastToast());
        App.type(feedback, R.id.edtfeedback, "  More reminders, please.  ");
        int before = server.feedback().size();
        android.app.Dialog earlier = ShadowDialog.getLatestDialog();
        App.click(feedback, R.id.txt);
        // The progress dialog shows first; the confirmation follows once the answer is read.
        Looping.until(() -> server.feedback().size() > before && ShadowDialog.getLatestDialog() != earlier
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtcancel) != null);
        JSONObject last = new JSONObject(server.feedback().get(server.feedback().size() - 1).toString());
        assertEquals("More reminders, please.", last.getString("Message"));
        assertEquals(prefs.getId(), last.getString("UserId"));

        ShadowDialog.getLatestDialog().findViewById(R.id.txtcancel).performClick();
        assertTrue(feedback.isFinishing());
    }
}

package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pritavex.hsi.hsi.ForgotPasswordActivity;
import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MembershipDetailsActivity;
import com.pritavex.hsi.hsi.ResetPasswordActivity;
import com.pritavex.hsi.hsi.SignInActivity;
import com.pritavex.hsi.hsi.SignUpActivity;
import com.pritavex.hsi.hsi.VideoIntroActivity;
import com.pritavex.hsi.services.MessageServices;

import app.data.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, the intro video, sign-up with account setup and the first assessment, sign-in, password reset. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends ServerTest {

    @Test
    public void aNewInstallShowsTheIntroVideoThenSignUp() {
        Activity intro = App.launch();
        assertTrue(intro instanceof VideoIntroActivity);
        // the player got the stream from the Vimeo config the stand-in serves
        Looping.until(() -> ((android.widget.VideoView) intro.findViewById(R.id.videoView)).isPlaying()
                || shadowOf(intro).peekNextStartedActivity() != null);

        App.click(intro, R.id.btnSkip);
        assertTrue(App.follow(intro) instanceof SignUpActivity);
    }

    @Test
    public void signUpSetsUpTheAccountAndTheFirstAssessmentThenOffersMembership() {
        String email = App.newEmail();
        Activity home = App.onboard(email, "Secret#123");

        assertTrue(home instanceof HomeActivity);
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getId().isEmpty());
        assertEquals(1, prefs.getOfflineAssessmentData().get(0).syncversion);
        // a self-sponsored member-to-be is sent to the membership offer first
        assertTrue(App.awaitNext(home) instanceof MembershipDetailsActivity);
        // and the kept session opens Home on the next start
        assertTrue(App.launch() instanceof HomeActivity);
    }

    @Test
    public void signInChecksThePassword() throws Exception {
        String email = App.newEmail();
        App.register("Bo", email, "Secret#123");

        Activity signIn = App.start(SignInActivity.class, null);
        App.type(signIn, R.id.edtemail, email);
        App.type(signIn, R.id.edtpassword, "Wrong#1234");
        App.click(signIn, R.id.txtlogin);
        Looping.until(() -> "Invalid login details.".equals(App.lastToast()));
        assertTrue(shadowOf(signIn).peekNextStartedActivity() == null);

        // the token Firebase hands the messaging service goes with the sign-in
        Robolectric.setupService(MessageServices.class).onNewToken("token-" + email);
        assertTrue(App.signIn(email, "Secret#123") instanceof HomeActivity);
        assertEquals("token-" + email, server.deviceToken(email));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        String email = App.newEmail();
        App.register("Cy", email, "Secret#123");

        Activity forgot = App.start(ForgotPasswordActivity.class, null);
        App.type(forgot, R.id.edtforgotpassword, email);
        App.click(forgot, R.id.txtsendresetlink);
        Activity reset = App.awaitNext(forgot);
        assertTrue(reset instanceof ResetPasswordActivity);

        String code = server.resetCode(email);
        assertNotNull(code);
        // A mistyped code keeps the user here to try again.
        App.type(reset, R.id.edtotpkey, code.equals("000000") ? "111111" : "000000");
        App.type(reset, R.id.edtnewpassword, "Better#456");
        App.type(reset, R.id.edtretypepassword, "Better#456");
        App.click(reset, R.id.txtsendresetlink);
        Looping.until(() -> reset.getString(R.string.passwordReset_failed).equals(App.lastToast()));
        assertNull(shadowOf(reset).peekNextStartedActivity());

        App.type(reset, R.id.edtotpkey, code);
        App.click(reset, R.id.txtsendresetlink);
        assertTrue(App.awaitNext(reset) instanceof SignInActivity);

        assertTrue(App.signIn(email, "Better#456") instanceof HomeActivity);
    }
}

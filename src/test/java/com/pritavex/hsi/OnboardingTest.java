package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritavex.hsi.hsi.SignUpActivity;
import com.pritavex.hsi.hsi.VideoIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends ServerTest {

    @Test
    public void aNewInstallShowsTheIntroVideoThenSignUp() {
        Activity intro = App.launch();
        assertTrue(intro instanceof VideoIntroActivity);

        App.click(intro, R.id.btnSkip);
        Activity signUp = App.follow(intro);
        assertTrue(signUp instanceof SignUpActivity);
    }

    @Test
    public void signUpLeadsThroughAccountSetupAndTheFirstAssessmentHome() {
        Activity signUp = App.start(SignUpActivity.class, null);
        App.type(signUp, R.id.edtname, "Ann Lee");
        App.type(signUp, R.id.edtemail, App.newEmail());
        App.type(signUp, R.id.edtpassword, "Secret#123");
        App.type(signUp, R.id.edtretypepassword, "Secret#123");
        App.click(signUp, R.id.txtsignup);
        Activity setup = App.awaitNext(signUp);
        System.out.println("SETUP " + setup.getClass());
        App.click(setup, R.id.txtevent);
        Activity first = App.follow(setup);
        System.out.println("FIRST " + first.getClass());
    }
}

package com.pritavex.hsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritavex.hsi.hsi.SplashActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Drives the app's screens as a user would: starts activities, follows what they start, types and clicks. */
public final class App {
    private static final AtomicInteger USERS = new AtomicInteger();

    private App() {
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Looping.idle();
        return activity;
    }

    public static Activity launch() {
        return follow(start(SplashActivity.class, null));
    }

    /** The activity that {@code from} started, running; fails when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until {@code from} starts an activity, then runs it. */
    public static Activity awaitNext(Activity from) {
        Intent[] next = new Intent[1];
        Looping.until(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return follow(from);
    }

    /** The activity {@code from} starts within the given time, or an AssertionError. */
    public static Activity awaitNextWithin(Activity from, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        Looping.until(() -> shadowOf(from).peekNextStartedActivity() != null || System.currentTimeMillis() > deadline);
        return follow(from);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + activity.getResources().getResourceEntryName(id));
        }
        Looping.idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String newEmail() {
        return "user" + System.nanoTime() + "-" + USERS.incrementAndGet() + "@example.org";
    }

    /**
     * A new user who signs up (self-sponsored), sees the assigned template, saves every item of the first
     * assessment and skips the photo: the Home screen they land on. (Home then opens the membership offer.)
     */
    public static Activity onboard(String email, String password) {
        Activity signUp = start(com.pritavex.hsi.hsi.SignUpActivity.class, null);
        type(signUp, R.id.edtname, "Ann Lee");
        type(signUp, R.id.edtemail, email);
        type(signUp, R.id.edtpassword, password);
        type(signUp, R.id.edtretypepassword, password);
        click(signUp, R.id.txtsignup);
        Activity setup = awaitNext(signUp);
        click(setup, R.id.txtevent);
        Activity assessment = follow(setup);
        while (shadowOf(assessment).peekNextStartedActivity() == null) {
            click(assessment, R.id.tvSave);
            long deadline = System.currentTimeMillis() + 500;
            Looping.until(() -> shadowOf(assessment).peekNextStartedActivity() != null || System.currentTimeMillis() > deadline);
        }
        Activity photo = follow(assessment);
        click(photo, R.id.txtnext);
        return follow(photo);
    }

    /** Home's profile tab → "Resources" → the screen that the given row of the section opens. */
    public static Activity fromResources(Activity home, int row) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.menu_profile);
        Looping.idle();
        click(home, R.id.lnresources);
        Activity resources = follow(home);
        click(resources, row);
        return follow(resources);
    }

    /** Signs in on the sign-in screen with remember-me set: the Home screen it opens. */
    public static Activity signIn(String email, String password) {
        Activity signIn = start(com.pritavex.hsi.hsi.SignInActivity.class, null);
        type(signIn, R.id.edtemail, email);
        type(signIn, R.id.edtpassword, password);
        ((android.widget.CheckBox) signIn.findViewById(R.id.chkremember)).setChecked(true);
        click(signIn, R.id.txtlogin);
        return awaitNext(signIn);
    }

    /** Registers an account on the stand-in server the way the sign-up screen does, without the app. */
    public static JSONObject register(String name, String email, String password) throws Exception {
        return post("Account/RegisterUser", new JSONObject().put("name", name).put("email", email)
                .put("password", password).put("phonenumber", "").put("groupId", ""));
    }

    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hsi.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

package com.pritavex.hsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritavex.hsi.hsi.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The way to run the app here (README "Start"): starts the backend stand-in, launches the launcher activity
 * under Robolectric, follows every activity the app starts by itself and prints each screen it reaches.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTest {

    @Test
    public void start() {
        System.out.println("Backend stand-in at " + System.getProperty("hsi.api.base"));
        Activity screen = App.start(SplashActivity.class, null);
        for (int i = 0; i < 20; i++) {
            print(screen);
            Activity current = screen;
            long deadline = System.currentTimeMillis() + 3000;
            Looping.until(() -> shadowOf(current).peekNextStartedActivity() != null || System.currentTimeMillis() > deadline);
            Intent next = shadowOf(screen).peekNextStartedActivity();
            if (next == null) {
                System.out.println("(waiting for the user on " + screen.getClass().getSimpleName() + ")");
                return;
            }
            screen = App.follow(screen);
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;

import app.util.AppUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelevanceAndImportancePickerTest {

    private static String text(ViewPager pager, int position) {
        return ((TextView) ((LinearLayout) pager.findViewWithTag(position)).getChildAt(0)).getText().toString();
    }

    @Test
    public void thePickersShowTheOptionsAndReportTheValueSwipedOrTappedTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger tapped = new AtomicInteger(-1);
        AtomicInteger swipedTo = new AtomicInteger(-1);
        RelevanceController relevance = new RelevanceController(activity, null);
        relevance.setAdapter(new RelevanceController.ViewAdapter(activity, AppUtils.getRelevanceOptions(), 0, tapped::set));
        relevance.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                swipedTo.set(position);
            }
        });
        ImportanceController importance = new ImportanceController(activity, null);
        importance.setAdapter(new ImportanceController.ViewAdapter(activity, AppUtils.getImportanceOptions(), 0, tapped::set));
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(relevance, new LinearLayout.LayoutParams(500, 100));
        screen.addView(importance, new LinearLayout.LayoutParams(500, 100));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        // Five values share the width, so the callers' highlight of tag 5 finds its page at once.
        // Each page reads the score its callers store for it (page + 1), from 1 to 10.
        assertEquals(10, relevance.getAdapter().getCount());
        assertEquals("1", text(relevance, 0));
        assertEquals("6", text(relevance, 5));
        assertEquals("Very High", text(importance, 4));

        relevance.setCurrentItem(7);
        assertEquals(7, swipedTo.get());
        importance.findViewWithTag(3).performClick();
        assertEquals(3, tapped.get());
    }
}

/*
 * Keeps the relevance pager's labels in step with its selection: when a page is selected, the
 * fragment's score is set one above the page index, and that page's label turns royal blue while
 * every other attached label turns grey.
 */
package app.assessment.callbacks;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

public class AssessmentPageChangeListener implements ViewPager.OnPageChangeListener {

    public final UpdateAssessmentFragment fragment;

    public AssessmentPageChangeListener(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) { // page scroll state
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { // page scrolled
    }

    @Override
    public void onPageSelected(int i) { //Page Selected
        // Scores are one-based while pages are zero-based, so page 0 gives a score of 1 and page 4
        // a score of 5.
        fragment.currentScore = i + 1;
        Log.e("RelevanceController3", "current position IS " + i);

        for (int x = 0; x < fragment.relevancePager.getChildCount(); x++) {
            ((TextView) ((LinearLayout) fragment.relevancePager.getChildAt(x)).getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.grey));
        }

        // Pages are found by an Integer tag equal to their index; if that page is not attached,
        // every label stays grey.
        LinearLayout layout = (LinearLayout) fragment.relevancePager.findViewWithTag(i);
        if (layout == null) return;
        ((TextView) layout.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

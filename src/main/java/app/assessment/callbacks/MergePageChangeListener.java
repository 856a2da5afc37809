/*
 * Keeps the merge fragment's relevance picker and its state in step. A selected page sets
 * currentState one above its index, and the labels are recoloured so only that page's label is
 * royal blue.
 */
package app.assessment.callbacks;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.MergeAssessmentFragment;

public class MergePageChangeListener implements ViewPager.OnPageChangeListener {

    public final MergeAssessmentFragment fragment;

    public MergePageChangeListener(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i1) { // page scroll state
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { // page scrolled
    }

    @Override
    public void onPageSelected(int i) { //Page Selected
        // SetCurrentPageTask reverses this by moving the picker to currentState minus one; page 2
        // gives a state of 3.
        fragment.currentState = i + 1;
        Log.e("RelevanceController2", "current position IS " + i);
        for (int x = 0; x < fragment.relevancePicker.getChildCount(); x++) {
            ((TextView) (((LinearLayout) fragment.relevancePicker.getChildAt(x)).getChildAt(0))).
                    setTextColor(fragment.getResources().getColor(R.color.grey));
        }

        // Pages are found by an Integer tag equal to their index; an unattached page leaves every
        // label grey.
        LinearLayout layout = (LinearLayout) fragment.relevancePicker.findViewWithTag(i);
        if (layout == null) return;
        ((TextView) layout.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

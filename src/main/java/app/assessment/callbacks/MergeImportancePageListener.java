/*
 * Reacts to page changes of the merge screen's importance pager. Each selected page index becomes
 * the fragment's relevance value, and the picker entries are recoloured so that at most one is
 * blue. Scroll callbacks are ignored.
 */
package app.assessment.callbacks;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.MergeAssessmentFragment;

public class MergeImportancePageListener implements ViewPager.OnPageChangeListener {

    public final MergeAssessmentFragment fragment;

    public MergeImportancePageListener(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Unused
    }

    @Override
    public void onPageSelected(int i) {
        // The relevance is stored before any view work, so it is set even when no entry matches
        // the page below.
        this.fragment.relevance = AppUtils.indexToImportanceValue(i);
        Log.e("mImportanceController", "current position IS " + i);

        // Set all views to be color grey
        for (int j = 0; j < fragment.importancePicker.getChildCount(); j++) {
            ((TextView) ((LinearLayout) fragment.importancePicker.getChildAt(j)).getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.grey));
        }

        // Set selected view to be color blue
        LinearLayout selectedView = (LinearLayout) fragment.importancePicker.findViewWithTag(i);
        // Every entry is already grey here, so a page with no Integer tag equal to its index
        // leaves nothing highlighted.
        if (selectedView == null) return;

        ((TextView) selectedView.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Unused
    }
}

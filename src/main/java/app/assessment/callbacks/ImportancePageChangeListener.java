/*
 * Tracks the importance pager on the update-assessment screen. Each selected page index is turned
 * into an importance value stored on the fragment, and the label colours are reset so only the
 * chosen page is royal blue.
 */
package app.assessment.callbacks;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

import app.util.AppUtils;

public class ImportancePageChangeListener implements ViewPager.OnPageChangeListener {

    public final UpdateAssessmentFragment fragment;

    public ImportancePageChangeListener(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) { // page scroll state
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { // page scrolled
    }

    @Override
    public void onPageSelected(int position) { //Page Selected
        // The index is converted by AppUtils rather than offset by one, and the result is stored
        // in the currentRelevance field.
        fragment.currentRelevance = AppUtils.indexToImportanceValue(position);
        Log.e("mImportanceController", "current position IS " + position);
        // Greys the first-child label of every attached page before the selected one is
        // recoloured, so only one label stays blue.
        for (int x = 0; x < fragment.importancePager.getChildCount(); x++) {
            ((TextView) (((LinearLayout) fragment.importancePager.getChildAt(x)).getChildAt(0))).setTextColor(fragment.getResources().getColor(R.color.grey));
        }

        // If the selected page is not attached, the method returns with every label grey.
        LinearLayout layout = (LinearLayout) fragment.importancePager.findViewWithTag(position);
        if (layout == null) return;
        ((TextView) layout.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

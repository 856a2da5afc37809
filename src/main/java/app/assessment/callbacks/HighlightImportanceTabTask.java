/*
 * Colours the label of the currently selected importance page royal blue, finding the page by an
 * Integer tag equal to the pager's current index.
 */
package app.assessment.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

public class HighlightImportanceTabTask implements Runnable {

    public final UpdateAssessmentFragment fragment;

    public HighlightImportanceTabTask(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The page must already be attached, since the found layout is used without a check.
        LinearLayout layout = (LinearLayout) fragment.importancePager.findViewWithTag(fragment.importancePager.getCurrentItem());
        ((TextView) layout.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

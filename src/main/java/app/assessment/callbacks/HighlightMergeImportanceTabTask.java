/*
 * Colours the label of the currently selected page in the merge fragment's importance picker royal
 * blue, finding that page by an Integer tag equal to its index.
 */
package app.assessment.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.MergeAssessmentFragment;

public class HighlightMergeImportanceTabTask implements Runnable {

    public final MergeAssessmentFragment fragment;

    public HighlightMergeImportanceTabTask(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Requires the current page to be attached, since the lookup result is not null-checked.
        LinearLayout layout = (LinearLayout) fragment.importancePicker.findViewWithTag(fragment.importancePicker.getCurrentItem());
        ((TextView) layout.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

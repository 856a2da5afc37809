/*
 * Colours the label of the first relevance page, the one tagged 0, royal blue; it does nothing if
 * that page is not attached.
 */
package app.assessment.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

public class HighlightFirstTabTask implements Runnable {

    public final UpdateAssessmentFragment fragment;

    public HighlightFirstTabTask(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The label is the first child of the page's LinearLayout.
        LinearLayout layout = (LinearLayout) fragment.relevancePager.findViewWithTag(0);
        if (layout == null) return;
        ((TextView) layout.getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

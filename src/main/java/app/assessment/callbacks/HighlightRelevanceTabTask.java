package app.assessment.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

/**
 * Colours the current relevance tab royal blue. That tab must already exist, since no null check
 * is made.
 */
public class HighlightRelevanceTabTask implements Runnable {

    public final UpdateAssessmentFragment fragment;

    public HighlightRelevanceTabTask(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TextView) ((LinearLayout) fragment.relevancePager.findViewWithTag(fragment.relevancePager.getCurrentItem())).getChildAt(0)).
                setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

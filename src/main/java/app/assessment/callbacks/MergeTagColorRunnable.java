package app.assessment.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.MergeAssessmentFragment;

public class MergeTagColorRunnable implements Runnable {

    public final MergeAssessmentFragment fragment;

    public MergeTagColorRunnable(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Colors the current relevance entry royal blue; the casts require that entry to be a
     * LinearLayout whose first child is a TextView.
     */
    @Override
    public void run() {
        ((TextView) ((LinearLayout) fragment.relevancePicker.findViewWithTag(fragment.relevancePicker.getCurrentItem())).getChildAt(0)).setTextColor(fragment.getResources().getColor(R.color.commom_royal_blue));
    }
}

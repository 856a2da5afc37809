/*
 * Moves the relevance pager to the page for the current score. Scores count from 1 and pages from
 * 0, so score 3 selects page 2.
 */
package app.assessment.callbacks;

import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

public class UpdatePreviousPageRunnable implements Runnable {

    public final UpdateAssessmentFragment fragment;

    public UpdatePreviousPageRunnable(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.relevancePager.setCurrentItem(this.fragment.currentScore - 1);
    }
}

/*
 * Moves the merge fragment's relevance picker to the page for its one-based currentState, so a
 * state of 1 selects page 0.
 */
package app.assessment.callbacks;

import com.pritavex.hsi.fragment.MergeAssessmentFragment;

public class SetCurrentPageTask implements Runnable {

    public final MergeAssessmentFragment fragment;

    public SetCurrentPageTask(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.relevancePicker.setCurrentItem(fragment.currentState - 1);
    }
}

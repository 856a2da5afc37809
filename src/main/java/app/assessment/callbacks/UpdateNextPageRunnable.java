/*
 * Moves the importance pager to the page that AppUtils.importanceToIndex gives for the fragment's
 * current relevance, read when run rather than when constructed.
 */
package app.assessment.callbacks;

import com.pritavex.hsi.fragment.UpdateAssessmentFragment;

import app.util.AppUtils;

public class UpdateNextPageRunnable implements Runnable {

    public final UpdateAssessmentFragment fragment;

    public UpdateNextPageRunnable(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.importancePager.setCurrentItem(AppUtils.importanceToIndex(this.fragment.currentRelevance));
    }
}

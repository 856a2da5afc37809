/*
 * Moves the merge fragment's importance picker to the page for its stored relevance value, which
 * AppUtils converts into a page index.
 */
package app.assessment.callbacks;

import com.pritavex.hsi.fragment.MergeAssessmentFragment;

import app.util.AppUtils;

public class SetCurrentImportanceTask implements Runnable {

    public final MergeAssessmentFragment fragment;

    public SetCurrentImportanceTask(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.importancePicker.setCurrentItem(AppUtils.importanceToIndex(fragment.relevance));
    }
}

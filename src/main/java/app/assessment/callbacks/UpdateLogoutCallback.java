/*
 * After the update screen's sync completes, this closes the dialog, clears the pending offline
 * posts, sets update mode 1 and opens HomeActivity. The NEW_TASK and CLEAR_TASK flags discard the
 * existing back stack, so Back cannot return to the finished assessment.
 */
package app.assessment.callbacks;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;

import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class UpdateLogoutCallback implements AssessmentSyncCallback {

    public final UpdateAssessmentSyncHandler owner;

    public UpdateLogoutCallback(UpdateAssessmentSyncHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSyncComplete() {
        this.owner.fragment.hideProgressDialog();
        this.owner.fragment.assessmentRepository.setPostOfflineAssessments(null);
        this.owner.fragment.assessmentRepository.setUpdateAssessmentMode(1);
        // proceed to home screen
        Intent intent = new Intent(this.owner.fragment.getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.owner.fragment.startActivity(intent);
        AppUtils.slideInFromLeft(this.owner.fragment.getContext());
    }
}

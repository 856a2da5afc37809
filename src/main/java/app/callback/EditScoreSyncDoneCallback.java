/*
 * Final step of the edit-score sync. Once the upload completes, it hides the dialog, clears the
 * queued offline assessments, sets the update-assessment mode to 1 and navigates back.
 */
package app.callback;

import app.network.AssessmentSyncCallback;

public class EditScoreSyncDoneCallback implements AssessmentSyncCallback {
    public final EditScoreSyncCallback parent;

    public EditScoreSyncDoneCallback(EditScoreSyncCallback editScoreSyncCallback) {
        this.parent = editScoreSyncCallback;
    }

    @Override // app.network.AssessmentSyncCallback
    public void onSyncComplete() {
        this.parent.activity.hideProgressDialog();
        this.parent.activity.assessmentStore.setPostOfflineAssessments(null);
        this.parent.activity.assessmentStore.setUpdateAssessmentMode(1);
        this.parent.activity.onBackPressed();
    }
}

/*
 * When the merge upload finishes, closes the progress dialog, clears the pending offline posts,
 * sets update-assessment mode to 1, and restarts on the home screen with a slide-in transition.
 */
package app.assessment.callbacks;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;

import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class NavigateHomeCallback implements AssessmentSyncCallback {

    public final MergeAssessmentSyncHandler owner;

    public NavigateHomeCallback(MergeAssessmentSyncHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSyncComplete() {
        owner.fragment.hideProgressDialog();
        owner.fragment.dataManager.setPostOfflineAssessments(null);
        owner.fragment.dataManager.setUpdateAssessmentMode(1);
        Intent i = new Intent(owner.fragment.getContext(), HomeActivity.class);
        // Together these flags clear the existing task, so the back button cannot return to the
        // merge screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.fragment.startActivity(i);
        AppUtils.slideInFromLeft(owner.fragment.getContext());
    }
}

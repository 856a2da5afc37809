/*
 * Runs when assessment sync finishes on the update screen: it hides progress, clears the
 * controller's pending offline posts, sets the update mode to 1, then restarts navigation at
 * HomeActivity.
 */
package app.callback;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.UpdateAssessmentActivity;

import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class HomeNavigationCallback implements AssessmentSyncCallback {
    public final UpdateAssessmentActivity owner;

    public HomeNavigationCallback(UpdateAssessmentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSyncComplete() {
        owner.hideProgress();
        owner.assessmentController.setPostOfflineAssessments(null);
        owner.assessmentController.setUpdateAssessmentMode(1);

        Intent intent = new Intent(owner, HomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK empties the task's back stack, so pressing Back from
        // home does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.startActivity(intent);
        AppUtils.slideInFromLeft(owner);
    }
}

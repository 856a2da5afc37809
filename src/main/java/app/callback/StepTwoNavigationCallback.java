/*
 * Completion step for a sync tied to a SyncCallback. Through the parent's activity it hides
 * progress, clears pending offline assessments and sets update mode 1. It then restarts at the
 * home screen on a cleared task with a slide-in-from-left transition.
 */
package app.callback;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;
import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class StepTwoNavigationCallback implements AssessmentSyncCallback {
    public final SyncCallback parent;

    public StepTwoNavigationCallback(SyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSyncComplete() {

        parent.activity.hideProgress();
        parent.activity.sessionManager.setPostOfflineAssessments(null);
        parent.activity.sessionManager.setUpdateAssessmentMode(1);

        final Intent intent =
                new Intent(parent.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.activity.startActivity(intent);
        AppUtils.slideInFromLeft(parent.activity);
    }
}

package app.callback;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.UpdateAssessmentActivity;

import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class HomeNavigationCallback implements AssessmentSyncCallback {
    public final UpdateAssessmentActivity.UpdateAssessmentHandler owner;

    public HomeNavigationCallback(UpdateAssessmentActivity.UpdateAssessmentHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSyncComplete() {
        owner.activity.hideProgress();
        owner.activity.assessmentController.setPostOfflineAssessments(null);
        owner.activity.assessmentController.setUpdateAssessmentMode(1);

        Intent intent = new Intent(owner.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.activity.startActivity(intent);
        AppUtils.slideInFromLeft(owner.activity);
    }
}

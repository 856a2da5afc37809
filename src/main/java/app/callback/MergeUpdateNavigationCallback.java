package app.callback;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MergeUpdateAssessmentActivity;
import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class MergeUpdateNavigationCallback implements AssessmentSyncCallback {
    public final MergeUpdateAssessmentActivity.MergeUpdateParent parent;

    public MergeUpdateNavigationCallback(MergeUpdateAssessmentActivity.MergeUpdateParent parent) {
        this.parent = parent;
    }

    /**
     * Clears the pending offline assessments and sets update mode 1 before navigating. NEW_TASK
     * with CLEAR_TASK makes HomeActivity the only activity in a new task, so back does not return
     * here.
     */
    @Override
    public void onSyncComplete() {

        parent.activity.hideProgress();
        parent.activity.dataManager.setPostOfflineAssessments(null);
        parent.activity.dataManager.setUpdateAssessmentMode(1);

        final Intent intent =
                new Intent(parent.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.activity.startActivity(intent);
        AppUtils.slideInFromLeft(parent.activity);
    }
}

/*
 * Runs when the merge-update screen's assessment sync finishes. It hides progress, clears the
 * pending offline assessments and sets update mode 1. It then restarts at the home screen with a
 * slide-in-from-left transition.
 */
package app.callback;

import android.content.Intent;

import com.pritavex.hsi.hsi.HomeActivity;
import com.pritavex.hsi.hsi.MergeUpdateAssessmentActivity;
import app.network.AssessmentSyncCallback;
import app.util.AppUtils;

public class MergeUpdateNavigationCallback implements AssessmentSyncCallback {
    public final MergeUpdateAssessmentActivity parent;

    public MergeUpdateNavigationCallback(MergeUpdateAssessmentActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onSyncComplete() {

        parent.hideProgress();
        parent.dataManager.setPostOfflineAssessments(null);
        parent.dataManager.setUpdateAssessmentMode(1);

        final Intent intent =
                new Intent(parent, HomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK drops the whole back stack, so Back from home cannot
        // return to the merge screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.startActivity(intent);
        AppUtils.slideInFromLeft(parent);
    }
}

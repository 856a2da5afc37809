package app.callback;

import com.pritavex.hsi.hsi.SettingParent;
import app.network.AssessmentSyncCallback;

public class SettingResetCallback implements AssessmentSyncCallback {
    public final SettingParent parent;

    public SettingResetCallback(SettingParent parent) {
        this.parent = parent;
    }

    /**
     * Hides progress, then clears the stored offline assessments by setting them to null.
     */
    @Override
    public void onSyncComplete() {
        parent.owner.activity.hideProgress();
        parent.owner.activity.session.setPostOfflineAssessments(null);
    }
}

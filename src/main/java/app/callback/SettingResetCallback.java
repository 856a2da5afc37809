/*
 * When the settings screen's assessment sync finishes, hides the progress indicator and clears the
 * session's pending offline assessments by setting them to null.
 */
package app.callback;

import com.pritavex.hsi.hsi.SettingActivity;
import app.network.AssessmentSyncCallback;

public class SettingResetCallback implements AssessmentSyncCallback {
    public final SettingActivity parent;

    public SettingResetCallback(SettingActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onSyncComplete() {
        parent.hideProgress();
        parent.session.setPostOfflineAssessments(null);
    }
}

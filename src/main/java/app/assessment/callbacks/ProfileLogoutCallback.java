/*
 * Runs when the logout-time sync finishes. It closes the progress dialog, sets update mode 1 and
 * drops the pending offline posts, and only then clears the session and returns to sign-in.
 */
package app.assessment.callbacks;

import com.pritavex.hsi.fragment.ProfileFragment;

import app.network.AssessmentSyncCallback;

public class ProfileLogoutCallback implements AssessmentSyncCallback {

    public final ProfileSyncCallback owner;

    public ProfileLogoutCallback(ProfileSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSyncComplete() {
        owner.profileFragment.hideProgressDialog();
        owner.profileFragment.profileManager.setUpdateAssessmentMode(1);
        owner.profileFragment.profileManager.setPostOfflineAssessments(null);
        ProfileFragment.clearSessionAndSignIn(owner.profileFragment);
    }
}

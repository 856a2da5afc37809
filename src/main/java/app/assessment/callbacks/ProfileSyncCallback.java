/*
 * Handles the sync request made from the profile screen before logout. A success with a good
 * status gives each pending offline post a fresh sync version and an empty score list, then sends
 * the posts. The result of that send goes to ProfileSyncErrorCallback and its completion to
 * ProfileLogoutCallback, and both reach the fragment through this object. A missing pending list
 * blocks logout with a toast, and a failed status or error puts the first offline assessment's
 * syncversion back into the cache and closes the dialog.
 */
package app.assessment.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.fragment.ProfileFragment;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.VolleyError;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;

public class ProfileSyncCallback implements RequestCallback {

    public final ProfileFragment profileFragment;

    public ProfileSyncCallback(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onError(VolleyError error) {
        FragmentActivity activity = profileFragment.getActivity();
        // The first stored offline assessment's syncversion is written to the cache under
        // SYNCVERSION only while an activity is attached and one is stored.
        List<GetBaseAssessmentModel> offline = profileFragment.profileManager.getOfflineAssessmentData();
        if (activity != null && offline != null && !offline.isEmpty()) HsiCacheStore.putInt2(activity, "SYNCVERSION", offline.get(0).syncversion);
        profileFragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, profileFragment.getActivity())) {
            ResponseParser.saveSyncVersion(response, profileFragment.getActivity());
            List<PostAssessmentModel> postOfflineAssessments = profileFragment.profileManager.getPostOfflineAssessments();
            if (postOfflineAssessments != null) {
                for (int i = 0; i < postOfflineAssessments.size(); i++) {
                    PostAssessmentModel postAssessmentModel = postOfflineAssessments.get(i);
                    postAssessmentModel.scoreList = new ArrayList<>();
                    // The counter is bumped before it is read, so each post gets the next number
                    // and the manager ends on the last one. Starting at 5 with three posts, they
                    // get 6, 7 and 8, and the stored value becomes 8.
                    profileFragment.profileManager.setSyncVersion(profileFragment.profileManager.getSyncVersion() + 1);
                    postAssessmentModel.syncversion = profileFragment.profileManager.getSyncVersion();
                    postOfflineAssessments.set(i, postAssessmentModel);
                }

                profileFragment.profileManager.setPostOfflineAssessments(postOfflineAssessments);
                // Any exception while building or sending the request only closes the dialog, so
                // the user stays logged in and the renumbered posts stay stored.
                try {
                    ApiRequests.createJsonRequest(profileFragment.getActivity(), new ProfileSyncErrorCallback(this), new ProfileLogoutCallback(this));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    profileFragment.hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    profileFragment.hideProgressDialog();
                }
            } else {
                // With no pending list no request is sent, and the user is told to sync first.
                profileFragment.showToast("You have un-synced data in your device. Please Sync the data before logout.");
                profileFragment.hideProgressDialog();
            }
        } else {
            // A failed status restores the cached version and closes the progress dialog, as
            // onError does.
            FragmentActivity activity = profileFragment.getActivity();
            List<GetBaseAssessmentModel> offline = profileFragment.profileManager.getOfflineAssessmentData();
            if (activity != null && offline != null && !offline.isEmpty()) HsiCacheStore.putInt2(activity, "SYNCVERSION", offline.get(0).syncversion);
            profileFragment.hideProgressDialog();
        }
    }
}

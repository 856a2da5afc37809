/*
 * Drives the upload step of the merge-assessment screen after the server answers a sync request.
 * On a passing status it stores the server's sync version and gives every pending offline post an
 * empty score list and a fresh sync version counted up from the data manager's. It saves the posts
 * and sends them with an error callback and a completion callback that leads home. On a failed
 * status or a network error it restores SYNCVERSION in the cache from the first offline assessment
 * and hides the progress dialog.
 */
package app.assessment.callbacks;

import android.content.Context;
import android.util.Log;

import com.pritavex.hsi.fragment.MergeAssessmentFragment;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import java.util.ArrayList;
import java.util.List;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class MergeAssessmentSyncHandler implements RequestCallback {

    public final MergeAssessmentFragment fragment;

    public MergeAssessmentSyncHandler(MergeAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        Context context = fragment.getContext();
        // Requires at least one offline assessment, since get(0) is read without a size check.
        GetBaseAssessmentModel assessmentModel = fragment.dataManager.getOfflineAssessmentData().get(0);
        int version = assessmentModel.syncversion;
        if (context != null) {
            HsiCacheStore.putInt2(context, "SYNCVERSION", version);
        }
        fragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String result) {
        boolean success = ResponseParser.parseStatus(result, fragment.getContext());
        if (success) {
            ResponseParser.saveSyncVersion(result, fragment.getContext());
            List<PostAssessmentModel> postOfflineAssessments = fragment.dataManager.getPostOfflineAssessments();
            if (postOfflineAssessments != null) {
                for (int i = 0; i < postOfflineAssessments.size(); i++) {
                    PostAssessmentModel postAssessmentModel = postOfflineAssessments.get(i);
                    postAssessmentModel.scoreList = new ArrayList<>();
                    // Each post takes the next number: with a stored version of 5 and two posts,
                    // the posts get 6 and 7 and the manager ends at 7.
                    fragment.dataManager.setSyncVersion(fragment.dataManager.getSyncVersion() + 1);
                    postAssessmentModel.syncversion = fragment.dataManager.getSyncVersion();
                    postOfflineAssessments.set(i, postAssessmentModel);
                }
                fragment.dataManager.setPostOfflineAssessments(postOfflineAssessments);
                try {
                    // The progress dialog stays up here; MergeErrorHandler or NavigateHomeCallback
                    // hides it once the send ends.
                    ApiRequests.createJsonRequest(
                            fragment.getContext(),
                            new MergeErrorHandler(this),
                            new NavigateHomeCallback(this)
                    );
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    fragment.hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.hideProgressDialog();
                }
            } else {
                // With no pending posts, nothing is sent and only the dialog closes.
                Log.d("Response", "No Any data found");
                fragment.hideProgressDialog();
            }
        } else {
            Context context = fragment.getContext();
            // A rejected status is handled like a network error, falling back to the first offline
            // assessment's version.
            GetBaseAssessmentModel assessmentModel1 = fragment.dataManager.getOfflineAssessmentData().get(0);
            int version1 = assessmentModel1.syncversion;
            if (context != null) {
                HsiCacheStore.putInt2(context, "SYNCVERSION", version1);
            }
            fragment.hideProgressDialog();
        }
    }
}

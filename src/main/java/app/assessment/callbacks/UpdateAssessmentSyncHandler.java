/*
 * Drives the upload step of the update-assessment screen after the server answers a sync request.
 * On a passing status it stores the server's sync version and gives every pending offline post an
 * empty score list and a fresh sync version counted up from the repository's. It saves the posts
 * and sends them with UpdateSyncCallback and UpdateLogoutCallback. On a failed status or a network
 * error it restores SYNCVERSION in the cache from the first offline assessment and hides the
 * progress dialog.
 */
package app.assessment.callbacks;

import android.content.Context;
import android.util.Log;

import com.pritavex.hsi.fragment.UpdateAssessmentFragment;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import java.util.ArrayList;
import java.util.List;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class UpdateAssessmentSyncHandler implements RequestCallback {

    public final UpdateAssessmentFragment fragment;

    public UpdateAssessmentSyncHandler(UpdateAssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        Context context = fragment.getContext();
        // Requires at least one offline assessment, since get(0) is read without a size check.
        GetBaseAssessmentModel assessmentModel = fragment.assessmentRepository.getOfflineAssessmentData().get(0);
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
            List<PostAssessmentModel> postList = fragment.assessmentRepository.getPostOfflineAssessments();
            if (postList != null) {
                for (int i = 0; i < postList.size(); i++) {
                    PostAssessmentModel item = postList.get(i);
                    item.scoreList = new ArrayList<>();
                    // Each post takes the next number: with a stored version of 5 and three posts,
                    // the posts get 6, 7 and 8 and the repository ends at 8.
                    fragment.assessmentRepository.setSyncVersion(fragment.assessmentRepository.getSyncVersion() + 1);
                    item.syncversion = fragment.assessmentRepository.getSyncVersion();
                    postList.set(i, item);
                }
                fragment.assessmentRepository.setPostOfflineAssessments(postList);
                try {
                    // The dialog is left open on this path; it is hidden here only if building or
                    // sending the request throws.
                    ApiRequests.createJsonRequest(fragment.getContext(), new UpdateSyncCallback(this), new UpdateLogoutCallback(this));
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
            // A rejected status is handled like a network error: SYNCVERSION falls back to the
            // first offline assessment's version.
            Context context = fragment.getContext();
            GetBaseAssessmentModel assessmentModel = fragment.assessmentRepository.getOfflineAssessmentData().get(0);
            int version = assessmentModel.syncversion;
            if (context != null) {
                HsiCacheStore.putInt2(context, "SYNCVERSION", version);
            }
            fragment.hideProgressDialog();
        }
    }
}

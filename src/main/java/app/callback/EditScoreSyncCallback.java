/*
 * Handles the reply to an edit-score sync request for EditScoreActivity. On a good status it
 * passes the reply to ResponseParser.saveSyncVersion. It then stamps each offline assessment
 * queued for posting with a new sync version and an empty score list, and saves the list back.
 * Next it sends the list through ApiRequests.createJsonRequest, with EditScoreErrorCallback and
 * EditScoreSyncDoneCallback finishing the flow. On a bad status or a network error, it copies the
 * first offline assessment's sync version into the cache under SYNCVERSION. A successful send
 * leaves hiding the dialog to the chained callbacks, and every other path hides it here.
 */
package app.callback;

import android.util.Log;

import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import com.pritavex.hsi.hsi.EditScoreActivity;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import java.util.ArrayList;
import java.util.List;

public class EditScoreSyncCallback implements RequestCallback {
    public final EditScoreActivity activity;

    public EditScoreSyncCallback(EditScoreActivity editScoreActivity) {
        this.activity = editScoreActivity;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String response) {
        int i = 0;
        if (ResponseParser.parseStatus(response, this.activity)) {
            ResponseParser.saveSyncVersion(response, this.activity);
            List<PostAssessmentModel> postOfflineAssessments = this.activity.assessmentStore.getPostOfflineAssessments();
            // A null list means nothing is queued and the flow stops here. An empty list instead
            // skips the loop and still sends the request.
            if (postOfflineAssessments == null) {
                Log.d("Response", "No Any data found");
                this.activity.hideProgressDialog();
                return;
            }
            while (i < postOfflineAssessments.size()) {
                PostAssessmentModel postAssessmentModel = postOfflineAssessments.get(i);
                // Each queued assessment goes out with its score list replaced by a fresh empty
                // list.
                postAssessmentModel.scoreList = new ArrayList<>();
                PrefsStore prefsStore = this.activity.assessmentStore;
                // The stored sync version is incremented once per assessment and the new value is
                // copied onto it, so entries get successive versions: from 5, three entries get 6,
                // 7 and 8.
                prefsStore.setSyncVersion(prefsStore.getSyncVersion() + 1);
                postAssessmentModel.syncversion = this.activity.assessmentStore.getSyncVersion();
                postOfflineAssessments.set(i, postAssessmentModel);
                i++;
            }
            // The stamped list is written back to the store before the request is built.
            this.activity.assessmentStore.setPostOfflineAssessments(postOfflineAssessments);
            try {
                ApiRequests.createJsonRequest(this.activity, new EditScoreErrorCallback(this), new EditScoreSyncDoneCallback(this));
            } catch (NullPointerException e) {
                e.printStackTrace();
                this.activity.hideProgressDialog();
            } catch (Exception e2) {
                e2.printStackTrace();
                this.activity.hideProgressDialog();
            }
        } else {
            EditScoreActivity editScoreActivity = this.activity;
            // Reads index 0 of the offline assessment data and casts it to GetBaseAssessmentModel,
            // so this branch needs that list to be non-empty.
            int syncversion = ((GetBaseAssessmentModel) editScoreActivity.assessmentStore.getOfflineAssessmentData().get(0)).syncversion;
            if (editScoreActivity != null) {
                HsiCacheStore.putInt2(editScoreActivity, "SYNCVERSION", syncversion);
            }
            this.activity.hideProgressDialog();
        }
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        Log.d("Response", e.toString());
        EditScoreActivity editScoreActivity = this.activity;
        // Same index-0 read as the bad-status branch, so the offline data must hold at least one
        // entry.
        int syncversion = ((GetBaseAssessmentModel) editScoreActivity.assessmentStore.getOfflineAssessmentData().get(0)).syncversion;
        if (editScoreActivity != null) {
            HsiCacheStore.putInt2(editScoreActivity, "SYNCVERSION", syncversion);
        }
        this.activity.hideProgressDialog();
    }
}

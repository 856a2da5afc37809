/*
 * Drives the upload of offline assessments after a status check on the step-two screen. On success
 * it saves the server's sync version, then stamps each pending post with a fresh version and an
 * empty score list. It persists the posts and sends them with two chained callbacks. On a failed
 * status or a network error, it writes the first stored base assessment's sync version back to the
 * SYNCVERSION cache. Every path that sends no request calls onSyncFinished so the screen can leave
 * its syncing state.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.StepTwoCustomizeActivity;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class SyncCallback implements RequestCallback {
    public final StepTwoCustomizeActivity activity;

    public SyncCallback(StepTwoCustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, activity)) {
            ResponseParser.saveSyncVersion(response, activity);

            List<PostAssessmentModel> list = activity.sessionManager.getPostOfflineAssessments();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    PostAssessmentModel post = list.get(i);
                    // Each post is sent with an empty score list, replacing whatever it held
                    // before.
                    post.scoreList = new ArrayList<>();

                    // The counter is bumped once per post: a stored version of 5 with three posts
                    // gives them 6, 7 and 8 and leaves 8 stored.
                    int version = activity.sessionManager.getSyncVersion() + 1;
                    activity.sessionManager.setSyncVersion(version);
                    post.syncversion = activity.sessionManager.getSyncVersion();

                    list.set(i, post);
                }

                // Saves the stamped list before the request so the stored posts match what is
                // sent.
                activity.sessionManager.setPostOfflineAssessments(list);

                try {
                    ApiRequests.createJsonRequest(
                            activity,
                            new StepTwoResponseCallback(this),
                            new StepTwoNavigationCallback(this)
                    );
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    activity.onSyncFinished();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    activity.onSyncFinished();
                }
            } else {
                Log.d("Response", "No Any data found");
                activity.onSyncFinished();
            }
        } else {
            // Reads index 0, so the offline assessment data must hold at least one entry when the
            // status check fails.
            int syncVer = ((GetBaseAssessmentModel) activity.sessionManager.getOfflineAssessmentData()
                    .get(0)).syncversion;
            if (activity != null) {
                HsiCacheStore.putInt2(activity, "SYNCVERSION", syncVer);
            }
            activity.onSyncFinished();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());

        int syncVer = ((GetBaseAssessmentModel) activity.sessionManager.getOfflineAssessmentData()
                .get(0)).syncversion;
        if (activity != null) {
            HsiCacheStore.putInt2(activity, "SYNCVERSION", syncVer);
        }
        activity.onSyncFinished();
    }
}

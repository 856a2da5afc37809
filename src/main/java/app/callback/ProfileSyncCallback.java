/*
 * Second step after account completion. On a successful template response it stores the parsed
 * base assessments as offline data, resets the launch count and opens ProfileActivity. On error it
 * logs and hides progress. It reaches the activity only through the owning
 * AccountCompleteCallback.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.hsi.ProfileActivity;

import app.data.ResponseParser;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;

public class ProfileSyncCallback implements RequestCallback {
    public final AccountCompleteCallback owner;

    public ProfileSyncCallback(AccountCompleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        if (ResponseParser.parseStatus(response, owner.activity)) {
            owner.activity.hideProgress();

            owner.activity.dataManager.setOfflineAssessmentData(
                    ResponseParser.parseBaseAssessments(response)
            );

            owner.activity.dataManager.setLaunchesCount(0);

            // Forwards the current intent's extras so ProfileActivity receives the same arguments
            // this screen was started with.
            owner.activity.openActivity(
                    owner.activity,
                    ProfileActivity.class,
                    owner.activity.getIntent().getExtras()
            );

            AppUtils.slideLeftTransition(owner.activity);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", "" + error.toString());
        owner.activity.hideProgress();
    }
}

/*
 * Second stage after StepThreeLoadCallback. On a good template status it hides progress and stores
 * the parsed base assessments as offline data. It then opens the home screen on a fresh task with
 * a slide-left transition. Any other status only hides progress.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.pritavex.hsi.hsi.HomeActivity;
import app.data.ResponseParser;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;

public class StepThreeResponseCallback implements RequestCallback {
    public final StepThreeLoadCallback parent;

    public StepThreeResponseCallback(StepThreeLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {

        if (ResponseParser.parseStatus(response, parent.activity)) {
            parent.activity.hideProgress();
            // The data manager is reached through the parent's activity, the only state of the
            // parent this class uses.
            parent.activity.dataManager.setOfflineAssessmentData
                    (ResponseParser.parseBaseAssessments(response));

            final Intent intent =
                    new Intent(parent.activity, HomeActivity.class);
            // Clearing the task removes the step screens from the back stack, so Back from home
            // cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            parent.activity.startActivity(intent);
            AppUtils.slideLeftTransition(parent.activity);

        } else {
            parent.activity.hideProgress();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", new StringBuilder("").append(error.toString()).toString());
        parent.activity.hideProgress();
    }
}

/*
 * Second step of the help-request flow, created by GetHelpCallback. On a success status it parses
 * the base assessments and caches them as JSON under OFFLINEASSESSMENTDATA in the hsi_cache
 * preferences. It then saves the dialog's edited category items and closes the dialog and its
 * listener. A failed status or a network error also closes both.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import app.data.ResponseParser;
import app.network.RequestCallback;
import base.support.ui.window.DialogWindowHelper;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public class AssessmentCallback implements RequestCallback {

    /**
     * Gives access to the DialogGetHelp's context, listener and dialog through parent.dialog.
     */
    public final GetHelpCallback parent;

    public AssessmentCallback(GetHelpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response",DialogWindowHelper.newBuilder("").append(error.toString()).toString());
        parent.dialog.listener.cancel();
        parent.dialog.dialog.cancel();
    }

    @Override
    public void onSuccess(String result)
    {
        if (ResponseParser.parseStatus(result, parent.dialog.context)) {
            ArrayList<GetBaseAssessmentModel> baseAssessmentModel = ResponseParser.parseBaseAssessments(result);
            Context context = parent.dialog.context;
            if (context != null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences assessmentCache = context.getSharedPreferences("hsi_cache", 0);
                if (assessmentCache != null) {
                    SharedPreferences.Editor assessmentEditor = assessmentCache.edit();
                    if (assessmentEditor != null) {
                        Gson gsonassessments = new Gson();
                        String jsonassessments = gsonassessments.toJson(baseAssessmentModel);
                        assessmentEditor.putString("OFFLINEASSESSMENTDATA", jsonassessments);
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so saveEditCategoryItems may run before the write finishes.
                        assessmentEditor.apply();
                    }
                }
            }
            parent.dialog.saveEditCategoryItems();
            parent.dialog.dialog.cancel();
            parent.dialog.listener.cancel();
        } else {
            parent.dialog.dialog.cancel();
            parent.dialog.listener.cancel();
        }
    }
}

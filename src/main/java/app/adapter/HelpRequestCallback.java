/*
 * Handles the network response for a help request started from
 * CurrentFriendsAdapter.HelpRequestClickListener. When ResponseParser reports a success status, it
 * parses the base assessments and caches them as JSON under "OFFLINEASSESSMENTDATA" in the
 * "hsi_cache" preferences. It then tells the DialogGetHelp host to save edited category items. On
 * every path, including a failed status or a network error, it ends by calling cancel on the
 * holder's clickListener.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pritavex.hsi.dialog.DialogGetHelp;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import app.data.ResponseParser;
import app.network.RequestCallback;
import base.support.ui.window.DialogWindowHelper;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public class HelpRequestCallback implements RequestCallback {
    public final CurrentFriendsAdapter.HelpRequestClickListener host;

    public HelpRequestCallback(CurrentFriendsAdapter.HelpRequestClickListener handler) {
        this.host = handler;
    }

    /*onSuccess*/
    @Override
    public void onSuccess(String string) {
        if (ResponseParser.parseStatus(string, this.host.holder.context)) {
            Context context = this.host.holder.context;
            ArrayList<GetBaseAssessmentModel> assessmentData = ResponseParser.parseBaseAssessments(string);
            if (context != null) {
                // Mode 0 is Context.MODE_PRIVATE; apply writes the edit in the background.
                SharedPreferences preferences = context.getSharedPreferences("hsi_cache", 0);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        editor.putString("OFFLINEASSESSMENTDATA",
                                new Gson().toJson(assessmentData));
                        editor.apply();
                    }
                }
            }
            ((DialogGetHelp) this.host.holder.actionListener).saveEditCategoryItems();
            this.host.holder.clickListener.cancel();
        } else
            this.host.holder.clickListener.cancel();
    }

    /*onError*/
    @Override
    public void onError(VolleyError error) {
        // A network error is only logged before the same cancel call.
        Log.d("Response", DialogWindowHelper.newBuilder("").append(error.toString()).toString());
        this.host.holder.clickListener.cancel();
    }
}

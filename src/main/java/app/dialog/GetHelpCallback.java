/*
 * First step of the help-request flow for DialogGetHelp. A success status with a network
 * connection starts fetchUserTemplates with an AssessmentCallback, which later finishes the flow.
 * A failed status or a request error closes the listener and the dialog at once.
 */
package app.dialog;

import android.util.Log;

import com.pritavex.hsi.dialog.DialogGetHelp;

import app.data.ApiRequests;
import app.data.ResponseParser;
import app.network.RequestCallback;
import app.util.AppUtils;
import com.android.volley.VolleyError;

public class GetHelpCallback implements RequestCallback {
    public final DialogGetHelp dialog;

    public GetHelpCallback(DialogGetHelp dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response",error.toString());
        dialog.listener.cancel();
        dialog.dialog.cancel();
    }

    @Override
    public void onSuccess(String result)
    {
        // Logs the whole response body before checking its status.
        Log.d("Response",result);
        if(ResponseParser.parseStatus(result,dialog.context)) {
            // When this check fails, no request is made and this path closes both the listener and the dialog.
            if (AppUtils.isConnected(dialog.context)) {
                // The dialog stays open until AssessmentCallback handles this second request.
                ApiRequests.fetchUserTemplates(dialog.context, new AssessmentCallback(this));
            } else {
                dialog.listener.cancel();
                dialog.dialog.cancel();
            }
        }
        else{
            dialog.listener.cancel();
            dialog.dialog.cancel();
        }
    }
}

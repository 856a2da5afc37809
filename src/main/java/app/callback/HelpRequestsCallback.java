/*
 * Handles the server reply for a friend's help requests. On a good status it hides the progress
 * dialog and parses the helpItemList array with Gson into the activity's preference store. It then
 * opens the request-help dialog for the selected friend, or shows a toast when the list is empty.
 * A failed status, a JSON error, a NullPointerException or a network error each end by hiding the
 * progress dialog.
 */
package app.callback;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritavex.hsi.dialog.DialogRequestHelp;
import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;
import com.pritavex.hsi.model.HelpItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpRequestsCallback implements RequestCallback {
    public final FriendsProfileAssesmentActivity activity;

    public HelpRequestsCallback(FriendsProfileAssesmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

        try {
            if (ResponseParser.parseStatus(response, activity)) {
                activity.hideProgressDialog();
                JSONObject result = new JSONObject(response);

                Gson gson = new Gson();
                // The token subclass carries the full generic type, so Gson builds HelpItem
                // elements instead of generic maps.
                Type type = new HelpItemListToken(this).getType();
                activity.prefsStore.setHelpItems((ArrayList<HelpItem>) gson.fromJson(result.getJSONArray("helpItemList").toString(), type));

                // The list is read back from the store; if it comes back null or no friend is
                // selected, nothing is shown after the dialog closes.
                if (activity.prefsStore.getHelpItems() != null && activity.selectedFriend != null) {
                    if (activity.prefsStore.getHelpItems().size() > 0) {
                        new DialogRequestHelp(activity, activity.prefsStore.getHelpItems(), activity.selectedFriend);

                    } else {
                        Toast.makeText(activity, "No requests to display", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                activity.hideProgressDialog();
            }
        } catch (JSONException e) {

            e.printStackTrace();
            activity.hideProgressDialog();
        } catch (NullPointerException e) {

            // A NullPointerException anywhere above is swallowed after closing the dialog, without
            // printing a trace.
            activity.hideProgressDialog();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.e("error", error.toString());
        activity.hideProgressDialog();
    }
}

package app.contact.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.contact.DevicesContactFragment;

import com.android.volley.VolleyError;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the match-contacts reply: caches the profile base URL, stores the user list, then
 * redraws the lists when the invite toggle is on.
 */
public class ProfileResponseListener implements RequestCallback {
    public final DevicesContactFragment f;

    public ProfileResponseListener(DevicesContactFragment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(String response) {
        String TAG = "response";
        Log.e(TAG, response.toString());
        try {
            // With a failed status only the progress dialog is hidden, and stored data stays
            // unchanged.
            if (ResponseParser.parseStatus(response, f.getActivity())) {
                JSONObject obj = new JSONObject(response);
                PrefsStore prefs = f.contactData;
                String profileUrl = obj.getString("ProfileBaseUrl");
                Context ctx = prefs.context;
                // Without a context the URL is not cached, but parsing still goes on.
                if (null != ctx) {
                    HsiCacheStore.putString2(ctx, "Profile Url", profileUrl);
                }
                Gson gsom = new Gson();
                // A missing "users" array throws JSONException, which only hides the dialog.
                JSONArray jArray = new JSONObject(response).getJSONArray("users");
                Type type = new UserListTypeToken(this).getType();
                f.contactData.setUserList(gsom.fromJson(jArray.toString(), type));

                // Views change only while the invite toggle is on. This success path then hides
                // the progress dialog.
                if (f.inviteToggle.isChecked()) {
                    View scrollView = f.findRootViewById(R.id.scrollview);
                    scrollView.setVisibility(View.VISIBLE);
                    f.filterAndSaveContacts();
                    f.bindContactLists();
                }
                f.hideProgressDialog();
            } else {
                f.hideProgressDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            f.hideProgressDialog();
        } catch (NullPointerException e) {
            e.printStackTrace();
            f.hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            f.hideProgressDialog();
        }

    }

    /**
     * A network error is logged and hides the dialog. Nothing is retried.
     */
    @Override
    public void onError(VolleyError error) {
        String TAG = "error";
        Log.e(TAG, error.toString());
        f.hideProgressDialog();
    }
}

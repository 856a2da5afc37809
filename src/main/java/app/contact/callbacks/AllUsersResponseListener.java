package app.contact.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pritavex.hsi.fragment.contact.DevicesContactFragment;

import com.android.volley.VolleyError;
import app.adapter.PhoneMatchAdapter;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.util.HsiCacheStore;
import app.network.RequestCallback;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the all-users reply: caches the profile base URL, stores the user list and fills the HSI
 * list with it.
 */
public class AllUsersResponseListener implements RequestCallback {
    public final DevicesContactFragment f;

    public AllUsersResponseListener(DevicesContactFragment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("response", "all response" + response.toString());
        try {
            if (ResponseParser.parseStatus(response, f.getActivity())) {
                // The dialog is hidden as soon as the status is good, before any parsing.
                f.hideProgressDialog();
                JSONObject obj = new JSONObject(response);
                PrefsStore prefs = f.contactData;
                String profileUrl = obj.getString("ProfileBaseUrl");
                Context ctx = prefs.context;
                if (null != ctx) {
                    HsiCacheStore.putString2(ctx, "Profile Url", profileUrl);
                }
                Gson gsom = new Gson();
                JSONArray jArray = new JSONObject(response).getJSONArray("users");
                Type type = new AllUsersTypeToken(this).getType();
                f.contactData.setUserList(gsom.fromJson(jArray.toString(), type));
                // A null list leaves the button, count and adapter untouched. With three users the
                // label reads "3 HSI Contacts".
                if (null != f.contactData.getUserList()) {
                    if (f.contactData.getUserList().size() > 0) {
                        f.inviteAllButton.setVisibility(View.VISIBLE);
                        f.hsiCountText.setText(f.contactData.getUserList().size()
                                + " HSI Contacts");
                        // Each reply sets a new adapter, with a payload built fresh each time.
                        f.hsiList.setAdapter(new PhoneMatchAdapter(f.getActivity(),
                                f.contactData.getUserList(), f.buildContactPayload(),
                                true, f.listener));
                    } else {
                        // An empty list hides invite-all and shows a zero count.
                        f.inviteAllButton.setVisibility(View.GONE);
                        f.hsiCountText.setText("0 HSI Contacts");
                    }
                }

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

/*
 * Updates FriendsProfileAssesmentActivity from a JSON reply. It prints the raw reply to standard
 * output before parsing it. A true flag shows "Data Shared" on the orange rectangle background,
 * and false shows "Share Data" with a different drawable. Network errors are only logged, so the
 * button keeps whatever state it had.
 */
package app.callback;

import android.util.Log;

import app.network.RequestCallback;
import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.FriendsProfileAssesmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the share-data button and isChecked from the UserShareData flag in the reply.
 */
public class FriendsProfileShareDataCallback implements RequestCallback {
    public final FriendsProfileAssesmentActivity activity;

    public FriendsProfileShareDataCallback(FriendsProfileAssesmentActivity friendsProfileAssesmentActivity) {
        this.activity = friendsProfileAssesmentActivity;
    }

    @Override // app.network.RequestCallback
    public void onSuccess(String s) {
        System.out.println(s);
        try {
            JSONObject jSONObject = new JSONObject(s);
            // A missing key or malformed JSON leaves the button and isChecked as they were.
            if (jSONObject.has("UserShareData")) {
                // getBoolean also accepts the strings "true" and "false" in any case. Any other
                // value throws JSONException, which is caught below and leaves the UI unchanged.
                if (jSONObject.getBoolean("UserShareData")) {
                    this.activity.isChecked = Boolean.TRUE;
                    this.activity.mtxtshare.setBackgroundResource(R.drawable.oreng_ractangle);
                    this.activity.mtxtshare.setText("Data Shared");
                    return;
                }
                this.activity.isChecked = Boolean.FALSE;
                this.activity.mtxtshare.setText("Share Data");
                this.activity.mtxtshare.setBackgroundResource(2131230878);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // app.network.RequestCallback
    public void onError(com.android.volley.VolleyError e) {
        Log.e("error", e.toString());
    }
}

package app.contact.callbacks;

import android.util.Log;

import com.pritavex.hsi.fragment.contact.DevicesContactFragment;

import com.android.volley.VolleyError;
import app.data.ResponseParser;
import app.network.RequestCallback;

/**
 * Handles the reply to the all-contacts request. A success status starts the device contacts
 * upload.
 */
public class AllContactsResponseListener implements RequestCallback {
    public final DevicesContactFragment f;

    public AllContactsResponseListener(DevicesContactFragment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(String response) {
        String T = "Response";
        Log.d(T, "ALL request" + response);
        try {
            // Any other status or an exception hides the dialog and ends the chain here.
            if (ResponseParser.parseStatus(response, f.getActivity())) {
                DevicesContactFragment.uploadContacts(f);
            } else {
                f.hideProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            f.hideProgressDialog();
        }
    }

    @Override
    public void onError(VolleyError error) {
        String TAG = "error";
        Log.e(TAG, error.toString());
        f.hideProgressDialog();

    }
}

/*
 * Volley callback for a phone-invite post. It logs the response or the error and, on either
 * outcome, calls cancel on the owning adapter's confirm listener.
 */
package app.adapter;

import android.util.Log;

import com.android.volley.VolleyError;

import app.data.ResponseParser;
import app.network.RequestCallback;

public class ApiResponseLogger implements RequestCallback {
    
    public final PhoneInviteAdapter adapter;
    public ApiResponseLogger(PhoneInviteAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(String result) {
        if (ResponseParser.parseStatus(result, adapter.context)) {
            Log.d("Response", "" + result.toString());

        }     
        // This call sits outside the status check, so a success response cancels even when
        // parseStatus returns false.
        adapter.clickListener.cancel();
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        adapter.clickListener.cancel();
    }
}

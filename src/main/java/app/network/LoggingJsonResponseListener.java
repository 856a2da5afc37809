/*
 * Success listener for ApiClient.postAuthenticatedJson. It converts the JSONObject reply to a
 * string, logs it at error level under a request tag, then passes it to RequestCallback.onSuccess.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

public class LoggingJsonResponseListener implements Response.Listener {

    public final RequestCallback listener;

    public LoggingJsonResponseListener(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        String result = ((JSONObject) response).toString();

        Log.e("Request --->" + " response ", result);

        listener.onSuccess(result);
    }
}

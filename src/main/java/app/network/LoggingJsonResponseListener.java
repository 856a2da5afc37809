package app.network;

import android.util.Log;

import d.a.c.x;

import org.json.JSONObject;

/**
 * Logs each JSON response body, then passes its text to the callback's onSuccess.
 */
public class LoggingJsonResponseListener implements x {

    public final RequestCallback listener;

    public LoggingJsonResponseListener(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void b(Object response) {
        // Assumes a JSONObject; any other response type throws ClassCastException before logging
        // or onSuccess.
        String result = ((JSONObject) response).toString();

        Log.e("Request --->" + " response ", result);

        listener.onSuccess(result);
    }
}

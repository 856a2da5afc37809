/*
 * Success listener for ApiClient.postJson. It converts each JSONObject reply to a string, logs it
 * at debug level even when the reply is a success, then passes it to RequestCallback.onSuccess.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

public class WrongResponseListener implements Response.Listener {

    public final RequestCallback listener;

    public WrongResponseListener(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        String result = ((JSONObject) response).toString();

        Log.d("whatWentWrong",result);

        listener.onSuccess(result);
    }
}

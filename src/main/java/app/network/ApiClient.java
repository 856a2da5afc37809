/*
 * Sends JSON bodies as Volley POST requests (method 1) through a queue built from the given
 * context and reports each outcome to a RequestCallback. postJson and postAuthenticatedJson take
 * the same path: log the endpoint, drop a null body, build the request with its response and error
 * listeners, record it in currentRequest, set a retry policy and enqueue. Only the authenticated
 * request reads a bearer token from preferences, when Volley sends it. Both methods return null on
 * every path, so callers get results only through the callback.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;

import app.data.PrefsStore;

import org.json.JSONObject;

public class ApiClient {

    public RequestQueue requestQueue = null;
    public com.android.volley.toolbox.JsonObjectRequest currentRequest = null;
    public PrefsStore preferences;

    public ApiClient(Context context) {
        // With a null context, requestQueue and preferences stay null, so later posts return
        // before enqueuing.
        if (context == null) return;
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        preferences = new PrefsStore(context);
    }

    public String postJson(String endpoint, JSONObject dataObject, final RequestCallback listener) {
        try {
            Log.e("Request --->" , endpoint);
            if (dataObject == null) return null;

            PlainJsonRequest request = new PlainJsonRequest(this, 1, endpoint, dataObject, new WrongResponseListener(this, listener), new ErrorResponseRelay(this, listener));
            currentRequest = request;

            if (requestQueue == null) return null;

            // The first attempt times out after 60000 ms, and the single retry gets 60000 + 60000
            // × 1.0 = 120000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(request);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String postAuthenticatedJson(String endpoint, JSONObject dataObject, RequestCallback listener) {
        try {

            Log.e("Request --->" , endpoint);

            if (dataObject == null) return null;

            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(
                    this,
                    1,
                    endpoint,
                    dataObject,
                    new LoggingJsonResponseListener(this, listener),
                    new ErrorResponseListener(this, listener)
            );
            currentRequest = request;

            if (requestQueue == null) return null;

            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(request);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

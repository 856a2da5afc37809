package app.network;

import android.content.Context;
import android.util.Log;

import d.a.c.v;

import app.data.PrefsStore;

import org.json.JSONObject;

public class ApiClient {

    public v requestQueue = null;
    public d.a.c.f0.k currentRequest = null;
    public PrefsStore preferences;

    /**
     * A null context leaves requestQueue and preferences null; later posts then build a request
     * but never enqueue it.
     */
    public ApiClient(Context context) {
        if (context == null) return;
        requestQueue = c.g.b.f_2.l0(context);
        preferences = new PrefsStore(context);
    }

    /**
     * Always returns null; results arrive only through the listener. A null body, a missing queue
     * or a caught exception means the listener is never called.
     */
    public String postJson(String endpoint, JSONObject dataObject, final RequestCallback listener) {
        try {
            Log.e("Request --->" , endpoint);
            if (dataObject == null) return null;

            PlainJsonRequest request = new PlainJsonRequest(this, 1, endpoint, dataObject, new WrongResponseListener(this, listener), new ErrorResponseRelay(this, listener));
            // Recorded before the queue check, so currentRequest is set even when nothing is sent.
            currentRequest = request;

            if (requestQueue == null) return null;

            request.l = new d.a.c.g_2(60000, 1, 1.0F);
            requestQueue.a(request);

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

            request.l = new d.a.c.g_2(60000, 1, 1.0F);
            requestQueue.a(request);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

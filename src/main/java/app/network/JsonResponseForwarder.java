package app.network;

import d.a.c.x;

import org.json.JSONObject;

public class JsonResponseForwarder implements x {

    public final RequestCallback listener;

    public JsonResponseForwarder(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Like LoggingJsonResponseListener without logging; a non-JSONObject response throws
     * ClassCastException.
     */
    @Override
    public void b(Object response) {
        String result = ((JSONObject) response).toString();

        listener.onSuccess(result);

    }
}

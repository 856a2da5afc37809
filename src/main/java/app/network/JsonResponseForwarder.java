/*
 * Volley success listener that converts the JSONObject reply to its string form and passes it to
 * RequestCallback.onSuccess. It does not keep the ApiClient argument.
 */
package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseForwarder implements Response.Listener {

    public final RequestCallback listener;

    public JsonResponseForwarder(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        String result = ((JSONObject) response).toString();

        listener.onSuccess(result);

    }
}

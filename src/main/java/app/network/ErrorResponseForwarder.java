/*
 * Volley error listener that hands each VolleyError unchanged to a RequestCallback. It accepts the
 * ApiClient argument but does not keep it.
 */
package app.network;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class ErrorResponseForwarder implements Response.ErrorListener {

    public final RequestCallback listener;

    public ErrorResponseForwarder(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);

    }
}

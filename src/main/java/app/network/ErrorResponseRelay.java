/*
 * Error listener for ApiClient.postJson that passes each VolleyError unchanged to the
 * RequestCallback. It does not keep the ApiClient argument.
 */
package app.network;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class ErrorResponseRelay implements Response.ErrorListener {

    public final RequestCallback listener;

    public ErrorResponseRelay(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}

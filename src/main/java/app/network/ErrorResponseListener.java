/*
 * Error listener for ApiClient.postAuthenticatedJson that passes each VolleyError unchanged to the
 * RequestCallback. It does not keep the ApiClient argument.
 */
package app.network;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class ErrorResponseListener implements Response.ErrorListener {

    public final RequestCallback listener;

    public ErrorResponseListener(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}

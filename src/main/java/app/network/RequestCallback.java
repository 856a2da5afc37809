/*
 * Receives either a request's response body as a string or its Volley error.
 */
package app.network;

import com.android.volley.VolleyError;

public interface RequestCallback {
    abstract void onError(VolleyError error);
    abstract void onSuccess(String value);
}

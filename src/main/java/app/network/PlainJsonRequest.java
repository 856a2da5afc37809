package app.network;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request without the Authorization header, for the calls made before a session exists.
 */
public class PlainJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final ApiClient apiClient;

    public PlainJsonRequest(ApiClient aThis, int method, String url, JSONObject jobject, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jobject, listener, errorListener);

        this.apiClient = aThis;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}

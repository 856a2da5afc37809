package app.network;

import android.util.Log;

import d.a.c.x;

import org.json.JSONObject;

public class WrongResponseListener implements x {

    public final RequestCallback listener;

    public WrongResponseListener(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Logs the body at debug level under whatWentWrong, then forwards it; non-JSONObject responses
     * throw ClassCastException.
     */
    @Override
    public void b(Object response) {
        String result = ((JSONObject) response).toString();

        Log.d("whatWentWrong",result);

        listener.onSuccess(result);
    }
}

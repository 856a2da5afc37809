package app.network;

import d.a.c.b0;
import d.a.c.w;

public class ErrorResponseListener implements w {

    public final RequestCallback listener;

    public ErrorResponseListener(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Forwards every error unchanged to the callback's onError; nothing is logged.
     */
    @Override
    public void a(b0 error) {
        listener.onError(error);
    }
}

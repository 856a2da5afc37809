package app.network;

import d.a.c.b0;
import d.a.c.w;

public class ErrorResponseForwarder implements w {

    public final RequestCallback listener;

    public ErrorResponseForwarder(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Forwards the error unchanged to onError, with no logging or retry.
     */
    @Override
    public void a(b0 error) {
        listener.onError(error);

    }
}

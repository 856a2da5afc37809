package app.network;

import d.a.c.b0;
import d.a.c.w;

public class ErrorResponseRelay implements w {

    public final RequestCallback listener;

    public ErrorResponseRelay(ApiClient aThis, RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Forwards the error unchanged to onError; postJson uses it as its error listener.
     */
    @Override
    public void a(b0 error) {
        listener.onError(error);
    }
}

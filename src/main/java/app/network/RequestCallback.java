package app.network;

import d.a.c.b0;

/**
 * onSuccess receives the response JSON as text; onError receives the error object unchanged.
 */
public interface RequestCallback {
    abstract void onError(b0 error);
    abstract void onSuccess(String value);
}

package app.data;

import android.util.Log;

import d.b.a.c.n.f_2;
import d.b.b.x.o;

public final class LogResponseCallback implements f_2 {
    public LogResponseCallback() {
    }

    /**
     * Throws ClassCastException unless response is an o, then logs its field b.
     */
    @Override
    public void b(Object response) {
        o apiResponse = (o) response;
        String responseStr = apiResponse.b;
        Log.d("Response",responseStr);
    }
}

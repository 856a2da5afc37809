package app.data;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public final class LogResponseCallback implements OnSuccessListener {
    public LogResponseCallback() {
    }

    /**
     * Throws ClassCastException unless response is an InstanceIdResult, then logs its token.
     */
    @Override
    public void onSuccess(Object response) {
        InstanceIdResult apiResponse = (InstanceIdResult) response;
        String responseStr = apiResponse.getToken();
        Log.d("Response",responseStr);
    }
}

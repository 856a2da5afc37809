/*
 * Click handler for the forgot-password form. When the email passes validation and the device is
 * connected, it shows progress and posts a JSON body {"email": ...} to the forgot-password
 * endpoint, with the activity acting as the response callback. The keyboard is hidden on every
 * click.
 */
package app.callback;

import android.text.Editable;
import android.view.View;

import app.data.ApiEndpoints;
import app.network.ApiClient;
import app.util.AppUtils;
import com.pritavex.hsi.hsi.ForgotPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgotPasswordActivity self = this.activity;
        // Because && short-circuits, connectivity is checked only after the email validates, and a
        // failing check sends nothing.
        if (AppUtils.validateEmail(self.edtfoemail, self) && AppUtils.isConnected(self)) {
            self.showProgress();
            Editable text = self.edtfoemail.getText();
            // A null Editable is sent as an empty string.
            String toString = text != null ? text.toString() : "";
            ApiClient apiClient = new ApiClient(self);
            String str = ApiEndpoints.forgotPasswordUrl;
            JSONObject json;
            try {
                json = new JSONObject().put("email", toString);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            apiClient.postJson(str, json, self);
        }
        self.hideKeyboard();
    }
}

/*
 * Reset button handler for the password reset screen. It validates the new password's format and
 * its retyped copy, then checks connectivity. Only if all three pass does it show progress and
 * post a JSON body to the reset endpoint, passing the activity along. The body holds the email
 * from the launching intent, the new password and the reset token.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.pritavex.hsi.hsi.ResetPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.ApiEndpoints;
import app.network.ApiClient;
import app.util.AppUtils;

/**
 * OnClickListener implementation for the reset button
 * in {@link ResetPasswordActivity}.
 *
 */
public final class ResetPasswordClickListener implements View.OnClickListener
{
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The && chain short-circuits in order, so when the format check fails, neither the
        // confirmation check nor the connectivity check runs.
        final boolean valid =
                AppUtils.validatePasswordFormat(
                        activity.newPasswordField,
                        activity
                ) &&
                        AppUtils.validatePasswordConfirmation(
                                activity.newPasswordField,
                                activity.retypePasswordField,
                                activity
                        ) && AppUtils.isConnected(activity);

        if (valid)
        {
            activity.showProgress();
            //prepare data
            final Intent intent = activity.getIntent();
            // Read from the intent that started this screen; if the extra is absent this is null,
            // and put then leaves the email key out of the body.
            final String email =
                    intent.getStringExtra("email");
            final String newPassword =
                    activity.newPasswordField.getText().toString();
            // The OTP field's text is sent as resetToken.
            final String passwordReset =
                    activity.otpKeyField.getText().toString();

            ApiClient emailServer = new ApiClient(activity);
            final JSONObject body;
            try
            {
                body = new JSONObject()
                        .put("email", email)
                        .put("NewPassword", newPassword)
                        .put("resetToken", passwordReset);
            }
            catch (JSONException e)
            {
                // Keys are literals and values are strings here, so this only turns the checked
                // exception into an unchecked one.
                throw new RuntimeException(e);
            }
            emailServer.postJson(
                    ApiEndpoints.resetPasswordUrl,
                    body,
                    activity
            );
        }
    }

}

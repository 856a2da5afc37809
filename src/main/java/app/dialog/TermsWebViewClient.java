/*
 * Tells the sign-up screen when the terms page has finished loading by hiding its progress
 * indicator.
 */
package app.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogTermsandprivacy;
import com.pritavex.hsi.hsi.SignUpActivity;

import app.hsi.listener.DialogCallback;

public class TermsWebViewClient extends WebViewClient {

    public final DialogCallback pageCallback;

    public TermsWebViewClient(DialogTermsandprivacy dialog, DialogCallback callback) {
        this.pageCallback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DialogCallback callback = pageCallback;
        // The stored callback must be a SignUpActivity.SignUpCallback; any other non-null type
        // makes the cast throw, and null skips the call.
        if (callback != null) {
            // The callback comes from the sign-up screen; tell that screen the page has loaded
            Base base = ((SignUpActivity.SignUpCallback) callback).activity;
            base.hideProgress();
        }
    }
}

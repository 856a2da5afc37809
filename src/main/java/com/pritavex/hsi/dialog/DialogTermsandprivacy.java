/*
 * Builds and immediately shows a titleless, full-width, centered dialog whose WebView loads one of
 * two legal pages, chosen by option. All the work happens in the constructor. It inflates the
 * layout and wires the cancel text to close the dialog. It then attaches a TermsWebViewClient that
 * receives both this wrapper and the caller's listener, and finally asks the sign-up activity to
 * show its progress indicator.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.SignUpActivity.SignUpCallback;

import base.support.ui.window.DialogWindowHelper;
import app.dialog.TermsWebViewClient;
import app.hsi.listener.DialogCallback;

public class DialogTermsandprivacy {

    public Dialog dialog = null;

    public DialogTermsandprivacy(Context mContext, int option, final DialogCallback listener) {

        dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_termsandcondition);
        DialogWindowHelper.setupWindow(0, dialog.getWindow());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView txtCancel = dialog.findViewById(R.id.txtcancel);

        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        WebView myWebView = dialog.findViewById(R.id.webview);
        WebViewClient webViewClient = new TermsWebViewClient(this, listener);
        if (myWebView != null) {
            myWebView.setWebViewClient(webViewClient);
            // Option 1 selects the terms page; every other value, including 0, falls through to
            // the privacy page.
            if (option == 1)
                myWebView.loadUrl("https://www.company.example/terms-of-use/");
            else
                myWebView.loadUrl("https://www.company.example/privacy/");

        }

        // The dialog is shown before the progress call. The listener must be a SignUpCallback, or
        // the cast below throws ClassCastException while the dialog is already visible.
        dialog.show();
        ((SignUpCallback)listener).activity.showProgress();


    }
}

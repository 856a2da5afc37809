package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pritavex.hsi.R;

import app.hsi.listener.LifecycleListener;
import base.support.ui.window.DialogWindowHelper;

/**
 * Shown once a template is added: the customize view opens the customisation through the
 * listener, the home view goes home. Either closes the dialog first.
 */
public class DialogPaymentConfirmation {
    public Dialog dialog = null;

    public DialogPaymentConfirmation(Context context, final LifecycleListener listener) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_confirmation);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // One of the two choices has to be made.
        dialog.setCancelable(false);

        TextView txtCustomize = (TextView) dialog.findViewById(R.id.txtcustomize);
        txtCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                listener.openCustomization();
            }
        });
        TextView txtHome = (TextView) dialog.findViewById(R.id.txthome);
        txtHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                listener.openHome();
            }
        });

        dialog.show();
    }
}

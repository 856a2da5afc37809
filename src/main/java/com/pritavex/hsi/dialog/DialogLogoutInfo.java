package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pritavex.hsi.R;

import app.hsi.listener.ActionListener;
import base.support.ui.window.DialogWindowHelper;

/**
 * Asked before an offline log-out while assessments still wait to be synced: logging out drops
 * them. The logout view closes the dialog and calls onConfirm, the cancel view calls onDismiss.
 */
public class DialogLogoutInfo {
    public Dialog dialog = null;

    public DialogLogoutInfo(Context context, final ActionListener listener) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout_info);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView txtLogout = (TextView) dialog.findViewById(R.id.txtlogout);
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                listener.onConfirm();
            }
        });
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                listener.onDismiss();
            }
        });

        dialog.show();
    }
}

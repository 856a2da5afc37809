/*
 * Shows a bottom sheet about sending feedback and tells an optional ActionListener when the user
 * closes it with its close view.
 */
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

public class DialogSendFeedback  {
    public Dialog dialog = null;

    /**
     * The listener is final so the click handler can capture it.
     */
    public DialogSendFeedback(Context context, final ActionListener listener ) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sendfeedback);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY,dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);


        // onDismiss runs only for this view; closing by tapping outside skips the listener, and a
        // null listener is allowed.
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if(listener != null) listener.onDismiss();
            }
        });

        dialog.show();
    }


}

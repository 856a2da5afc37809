/*
 * Shows a centered, read-only score information dialog that the user closes with one view or by
 * tapping outside it.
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

import base.support.ui.window.DialogWindowHelper;

public class DialogScoreInfo {
    public Dialog dialog = null;

    /**
     * Building an instance displays the dialog immediately; the context is not kept after setup.
     */
    public DialogScoreInfo(Context context ) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_scoreinfo);
        // The helper gets no gravity, and the later setGravity call centers the window.
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY,dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }


}

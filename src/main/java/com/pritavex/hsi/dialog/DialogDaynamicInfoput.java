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

/**
 * Centered info dialog with the title and message its caller gives. Shows itself when
 * constructed; the cancel view closes it.
 */
public class DialogDaynamicInfoput {
    public Dialog dialog = null;

    public DialogDaynamicInfoput(Context context, String title, String message) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daynamic_infoput);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) dialog.findViewById(R.id.txttitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtmessage)).setText(message);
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

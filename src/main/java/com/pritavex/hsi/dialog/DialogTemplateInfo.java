/*
 * Shows a centered dialog with a template's name and description and a single view that closes it.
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

public class DialogTemplateInfo {
    public Dialog dialog = null;

    /**
     * Both texts are set once here; the dialog keeps no reference to them.
     */
    public DialogTemplateInfo(Context context ,String templaetname,String discription) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_templatedesinfo);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY,dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        // Data
        TextView teTitle = (TextView) dialog.findViewById(R.id.txttitle);
        // Concatenating with "" turns a null name into the text null instead of passing null to
        // setText; a missing view is skipped.
        if(teTitle != null) teTitle.setText(""+templaetname);

        // Data
        TextView txtdescription = (TextView) dialog.findViewById(R.id.txtdescription);
        // The same rule applies to the description.
        if(txtdescription != null) txtdescription.setText(""+discription);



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

/*
 * Shows a bottom sheet with the date of the user's last subscription purchase, with one view that
 * just closes it and another that closes it and clears the cached membership flags.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pritavex.hsi.R;

import app.hsi.util.HsiCacheStore;
import base.support.ui.window.DialogWindowHelper;

public class DialogSubscription {

    public Dialog dialog = null;
    public Context context = null;

    /**
     * createDate is inserted as-is between bold black tags, and Html.fromHtml turns that markup
     * into styled text.
     */
    public DialogSubscription(Context context, String createDate) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscription);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        // Data
        TextView textView = (TextView) dialog.findViewById(R.id.txtnote);
        // A missing note view leaves the text unset rather than throwing.
        if (textView != null) {
            textView.setText(Html.fromHtml("Your last subscription purchase on <font color='black'><b>Date " + createDate + "</b></font> as Charter Membership."));
        }
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView tvSubscription = (TextView) dialog.findViewById(R.id.txtsubscription);
        tvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then IsProMember is set to false and ISMEMBERSHIPACTIVE
                // to 0 in the cache, so later reads of those keys get false and 0.
                dialog.cancel();
                if (DialogSubscription.this.context != null) {
                    HsiCacheStore.putBoolean2(DialogSubscription.this.context, "IsProMember", false);
                }
                HsiCacheStore.putInt2(DialogSubscription.this.context, "ISMEMBERSHIPACTIVE", 0);
            }
        });
        dialog.show();
    }


}

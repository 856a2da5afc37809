package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * Explains the dashboard's top focus factors. Shows itself when constructed; the cancel view
 * closes it.
 */
public class DialogFocusFacterInfo extends InfoDialog {

    public DialogFocusFacterInfo(Context context) {
        super(context, R.layout.dialog_focus_facter_info);
    }
}

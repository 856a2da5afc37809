package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * Explains the dashboard. Shows itself when constructed; the cancel view closes it.
 */
public class DialogDashboardInfo extends InfoDialog {

    public DialogDashboardInfo(Context context) {
        super(context, R.layout.dialog_dashboard_info);
    }
}

package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * Explains the dashboard's progress chart. Shows itself when constructed; the cancel view closes
 * it.
 */
public class DialogProgressHistoryInfo extends InfoDialog {

    public DialogProgressHistoryInfo(Context context) {
        super(context, R.layout.dialog_progress_history_info);
    }
}

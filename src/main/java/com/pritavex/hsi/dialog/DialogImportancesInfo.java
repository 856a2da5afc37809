package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * Explains the importance scale of the assessment screens. Shows itself when constructed; the
 * cancel view closes it.
 */
public class DialogImportancesInfo extends InfoDialog {

    public DialogImportancesInfo(Context context) {
        super(context, R.layout.dialog_importances_info);
    }
}

package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * The info icon's dialog: where in the app to find help. Shows itself when constructed; the cancel
 * view closes it.
 */
public class DialogFindInformation extends InfoDialog {

    public DialogFindInformation(Context context) {
        super(context, R.layout.dialog_find_information);
    }
}

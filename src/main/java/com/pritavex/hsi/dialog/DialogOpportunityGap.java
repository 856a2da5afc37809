package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * Explains the opportunity gap on a friend's profile. Shows itself when constructed; the cancel
 * view closes it.
 */
public class DialogOpportunityGap extends InfoDialog {

    public DialogOpportunityGap(Context context) {
        super(context, R.layout.dialog_opportunity_gap);
    }
}

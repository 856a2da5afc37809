package com.pritavex.hsi.dialog;

import android.content.Context;

import com.pritavex.hsi.R;

/**
 * Explains the opportunity gap of the dashboard and My Scores. Shows itself when constructed; the
 * cancel view closes it.
 */
public class DialogOpportunityGapInfo extends InfoDialog {

    public DialogOpportunityGapInfo(Context context) {
        super(context, R.layout.dialog_opportunity_gap_info);
    }
}

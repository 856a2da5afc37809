/*
 * Click handler that stores CommonActivityBase.DEFAULT_FLAG in a local, then throws a
 * NullPointerException through throw null.
 */
package com.pritavex.hsi.hsi;

import android.view.View;

import app.callback.CommonActivityBase;

public class EditFocusFactorsAndcategoryActivity$2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        int defaultIndex = CommonActivityBase.DEFAULT_FLAG;
        throw null;
    }
}

/*
 * Click handler whose onClick immediately throws a NullPointerException through throw null.
 */
package com.pritavex.hsi.hsi;

import android.view.View;

public class EditFocusFactorsAndcategoryActivity$4 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        throw null;
    }
}

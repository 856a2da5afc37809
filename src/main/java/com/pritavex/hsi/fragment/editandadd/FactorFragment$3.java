package com.pritavex.hsi.fragment.editandadd;

import android.view.View;

import app.ui.customise.CustomiseFactorHolder;

public class FactorFragment$3 implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        try {
            // The value read here is never used; the handler always ends in a caught NullPointerException.
            int defaultValue = CustomiseFactorHolder.DEFAULT_VALUE;
            throw null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Click handler that reads CustomiseFactorBase.DEFAULT_VALUE into a local and then throws, so
 * every click ends in a NullPointerException that the first catch logs.
 */
package com.pritavex.hsi.fragment.editandadd;

import android.view.View;

import app.ui.customise.CustomiseFactorBase;

public class CategoryFragmentClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

        try {

            int newFactorCount = CustomiseFactorBase.DEFAULT_VALUE;
            // Always throws; the exception is caught and logged below.
            throw null;

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

package com.pritavex.hsi.fragment.editandadd;

import android.view.View;

/**
 * Click handler that only throws and logs an exception; it changes no state.
 */
public class EditParentCategoryClickListener implements  View.OnClickListener {

    @Override
    public void onClick(View view) {

        try{

            // Always throws; the exception is caught and logged below.
            throw null;

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

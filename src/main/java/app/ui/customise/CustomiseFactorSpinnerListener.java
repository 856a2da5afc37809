/*
 * Spinner listener that stores the zero-based adapter position of the selection as the fragment's
 * categoryIndex. onNothingSelected does nothing, so when the selection clears, the last stored
 * index stays in place.
 */
package app.ui.customise;

import android.view.View;
import android.widget.AdapterView;

import com.pritavex.hsi.fragment.editandadd.CustomiseFactorFragment;

public class CustomiseFactorSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CustomiseFactorFragment fragment;

    public CustomiseFactorSpinnerListener(CustomiseFactorFragment customiseFactorFragment) {
        this.fragment = customiseFactorFragment;
    }

    @Override //android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.categoryIndex = position;
    }

    @Override //android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

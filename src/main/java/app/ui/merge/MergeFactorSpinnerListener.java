/*
 * Spinner listener that stores the zero-based adapter position as the fragment's categoryIndex.
 * onNothingSelected does nothing, so a cleared selection keeps the last stored index.
 */
package app.ui.merge;

import android.view.View;
import android.widget.AdapterView;

import com.pritavex.hsi.fragment.merge.MergeFactorFragment;

public class MergeFactorSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MergeFactorFragment fragment;

    public MergeFactorSpinnerListener(MergeFactorFragment mergeFactorFragment) {
        this.fragment = mergeFactorFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.categoryIndex = position;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

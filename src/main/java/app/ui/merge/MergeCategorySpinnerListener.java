/*
 * Spinner listener that stores the zero-based adapter position of the selection as the fragment's
 * selectedIndex. onNothingSelected does nothing, so a cleared selection keeps the last stored
 * index.
 */
package app.ui.merge;

import android.view.View;
import android.widget.AdapterView;

import com.pritavex.hsi.fragment.merge.MergeCategoryFragment;

public class MergeCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MergeCategoryFragment fragment;

    public MergeCategorySpinnerListener(MergeCategoryFragment mergeCategoryFragment) {
        this.fragment = mergeCategoryFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.selectedIndex = position;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

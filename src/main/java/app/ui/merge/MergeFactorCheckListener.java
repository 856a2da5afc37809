/*
 * Check listener that copies every checked-state change into the fragment's isPrivate field, which
 * therefore holds the latest state.
 */
package app.ui.merge;

import android.widget.CompoundButton;

import com.pritavex.hsi.fragment.merge.MergeFactorFragment;

public class MergeFactorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MergeFactorFragment fragment;

    public MergeFactorCheckListener(MergeFactorFragment mergeFactorFragment) {
        this.fragment = mergeFactorFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.isPrivate = isChecked;
    }
}

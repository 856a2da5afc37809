/*
 * Check listener that copies every checked-state change into the fragment's isPrivate field, so
 * the field holds the button's latest state.
 */
package app.ui.customise;

import android.widget.CompoundButton;

import com.pritavex.hsi.fragment.editandadd.CustomiseFactorFragment;

public class CustomiseFactorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomiseFactorFragment fragment;

    public CustomiseFactorCheckListener(CustomiseFactorFragment customiseFactorFragment) {
        this.fragment = customiseFactorFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.isPrivate = isChecked;
    }
}

/*
 * Switch listener for one category row of MergeCategoryAdapter. It forwards the row's group and
 * child indices, with the new checked state, to the activity held as the adapter's callback.
 */
package app.adapter;

import android.widget.CompoundButton;

import com.pritavex.hsi.hsi.StepTwoMergeTemplateActivity;

import app.hsi.listener.Auditable;

public class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    public final int childPosition;
    public final int groupPosition;
    public final MergeCategoryAdapter owner;

    public ChildCheckListener(MergeCategoryAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;

        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        Auditable listener;
        try {
            // The callback is read when the switch changes, not when the listener is built. If it
            // is null at that moment, the change does nothing.
            listener = owner.callback;
            if (listener == null) {
                return;
            }
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // The callback must be a StepTwoMergeTemplateActivity for this cast to succeed.
        StepTwoMergeTemplateActivity activity = (StepTwoMergeTemplateActivity) listener;
        try {
            activity.setCategorySelected(groupPosition, childPosition, checked);
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Expandable list adapter that shows each assessment template as a group header, with its
 * categories as children. Each child row carries a switch bound to the category's selected flag.
 * Every row is inflated fresh rather than reused. Each child switch gets a ChildCheckListener that
 * reports toggles to the callback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.getmerge.AssessmentTemplate;

import app.hsi.listener.Auditable;

import java.util.List;

public class MergeCategoryAdapter extends BaseExpandableListAdapter {
    public List<AssessmentTemplate> templates;
    /**
     * Read by ChildCheckListener when a switch is toggled, not when the row is built.
     */
    public Auditable callback;
    @Override
    public int getChildrenCount(int i) {
        return templates.get(i).Categories.size();
    }


    @Override
    public boolean hasStableIds() {
        // The ids are group and child indices, so they stay stable only while the lists keep their
        // order.
        return true;
    }

    @Override
    public Object getGroup(int i) {
        return templates.get(i);
    }

    @Override
    public int getGroupCount() {
        return templates.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public Object getChild(int i, int i1) {
        return templates.get(i).Categories.get(i1);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /**
     * The activity argument is not kept. Views are inflated from the parent's context instead.
     */
    public MergeCategoryAdapter(FragmentActivity context, List<AssessmentTemplate> templates, Auditable callback) {
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public View getChildView(int i, final int i1, boolean z, View filledStar, ViewGroup parent) {
        // The passed-in view is overwritten, so no row is ever recycled.
        filledStar = LayoutInflater.from(parent.getContext()).inflate(R.layout.merge_adapter_assessmnet_child_items, parent, false);
        TextView txtchildassessmenttitle = filledStar.findViewById(R.id.txtchildassessmenttitle);
        SwitchCompat switchselected = filledStar.findViewById(R.id.switchselected);
        AssessmentCategory category = templates.get(i).Categories.get(i1);
        // A null category leaves the layout's default title and switch state, but the listener is
        // still attached below.
        if (category != null) {
            txtchildassessmenttitle.setText("" + category.Category);
            // The view is freshly inflated, so no listener is attached yet when setChecked runs.
            // Filling the row therefore reports no toggle.
            switchselected.setChecked(category.selected);
        }
        switchselected.setOnCheckedChangeListener(new ChildCheckListener(this,i,i1));
        return filledStar;
    }

    @Override
    public View getGroupView(int i, boolean z, View filledStar, ViewGroup parent) {
        filledStar = LayoutInflater.from(parent.getContext()).inflate(R.layout.merge_adapter_assesment_header_items, parent, false);
        TextView txtassesmentheader = filledStar.findViewById(R.id.txtassesmentheader);
        // The header shows the template's Template field. A null template leaves the layout's
        // default text.
        AssessmentTemplate mAssessmentTemplate = templates.get(i);
        if (mAssessmentTemplate != null)
            txtassesmentheader.setText("" + mAssessmentTemplate.Template);
        return filledStar;
    }
}

package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.StepOnMergeTemplate;

import base.support.ui.window.DialogWindowHelper;

import app.hsi.listener.ActivityContract;

import java.util.List;

public class StepMergeTemplateAdapter extends BaseAdapter {
    public Context context;
    public List<StepOnMergeTemplate> templates;
    public ActivityContract listener;
    public StepMergeTemplateAdapter(Context context, List<StepOnMergeTemplate> artList, ActivityContract l) {/*Custom constructor of StepMergeTemplateAdapter class */
        this.context = context;
        this.templates = artList;
        this.listener=l;
    }

    @Override
    public int getCount() {/*Get list count and return it
        return int templates list size
        */
        return this.templates.size();
    }

    @Override
    public Object getItem(int i){/*Get list item on index i in templates list of type object and return it*/
        return this.templates.get(i);
    }

    /**
     * Ids are positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int i){
        return (long)i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){/*Inflate or reuse the row, bind the template at this position
        and return the row view
        */

        View view;
        TemplateItemHolder holder;

        // A reused row carries its TemplateItemHolder in its tag, so views are looked up only when
        // a row is inflated.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_step_mearge_template, parent, false);
            holder = new TemplateItemHolder(this, view);
            view.setTag(holder);
        } else {
            view = (View) convertView;
            holder = (TemplateItemHolder) view.getTag();
        }

        final StepOnMergeTemplate template = templates.get(position);
        // A null template leaves the reused row's previous name and switch state.
        if (template != null) {
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), template.tamplate, holder.nameView);
            // The listener of the row's earlier position is detached first, so setting the state
            // fires no listener; the new listener is attached only below.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(template.isSelected);
        }

        // Each bind replaces the listener with one tied to this position and template.
        holder.switchView.setOnCheckedChangeListener(new TemplateCheckListener(StepMergeTemplateAdapter.this, template, position));
        return view;
    }
}

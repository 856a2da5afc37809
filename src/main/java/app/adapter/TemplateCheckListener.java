package app.adapter;

import android.widget.CompoundButton;

import com.pritavex.hsi.hsi.StepOneMergeTemplateActivity;
import com.pritavex.hsi.model.StepOnMergeTemplate;

import app.hsi.listener.ActivityContract;

import java.util.List;

/**
 * Writes one template's isSelected flag, by the row's bind-time position, into the stored merge
 * template list.
 */
public class TemplateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StepMergeTemplateAdapter adapter;
    public final StepOnMergeTemplate template;
    public final int position;

    public TemplateCheckListener(StepMergeTemplateAdapter templateAdapter, StepOnMergeTemplate data, int pos){
        adapter = templateAdapter;
        template = data;
        position = pos;

    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {/*When switch swipe to change values.
    @params  boolean public isChecked b  to set value in current template list
             public onCheckedChanged() get current templates which are checked or unchecked  and modify them
             by position using b value
    */
        ActivityContract listener = adapter.listener;
        String tamplate = template.tamplate;
        int pos = position;
        // This cast sits outside the try, so a listener that is not a StepOneMergeTemplateActivity
        // throws ClassCastException uncaught.
        StepOneMergeTemplateActivity activity = (StepOneMergeTemplateActivity) listener;
        try {
            // The stored list is read fresh and indexed by position; an index past its end throws
            // and is only printed, leaving the switch toggled with nothing saved.
            List<StepOnMergeTemplate> list = activity.dataManager.getStepOnMerge();
            if (list != null) {
                StepOnMergeTemplate item = list.get(pos);
                if (item != null) {
                    item.isSelected = b;
                    list.set(pos, item);
                    activity.dataManager.setStepOnMerge(list);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

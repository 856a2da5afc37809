package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pritavex.hsi.R;

/*Holds the views of one adapter_step_mearge_template row*/
public class TemplateItemHolder {
    public TextView nameView;
    public SwitchCompat switchView;

    /**
     * Kept as the row's tag by StepMergeTemplateAdapter; with a null row both views stay null.
     */
    public TemplateItemHolder(StepMergeTemplateAdapter adapter, View row) {/*Constructor to access list view items*/
        super();
        if(row != null) {
            this.nameView = ((TextView)row.findViewById(R.id.txttemplatename));
            this.switchView = ((SwitchCompat)row.findViewById(R.id.swicthsselect));
        }

    }
}

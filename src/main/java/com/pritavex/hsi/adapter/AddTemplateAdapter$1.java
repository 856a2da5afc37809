package com.pritavex.hsi.adapter;

import android.view.View;

import com.pritavex.hsi.hsi.AddTemplateActivity;
import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import app.adapter.TemplatesAdapter;
import app.dialog.AddTemplateDialog;
import app.hsi.listener.Versioned;

/**
 * Click handler for a template row. It opens the add-template dialog on the activity that serves
 * as the holder's listener.
 */
public class AddTemplateAdapter$1 implements View.OnClickListener {
    public final TemplatesAdapter holder;
    public final TemplatesItem item;
    public final int position;

    public AddTemplateAdapter$1(TemplatesAdapter holder, TemplatesItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.context != null) {
            Versioned versioned = this.holder.listener;
            TemplatesItem templatesItem = this.item;
            // The listener must be an AddTemplateActivity, or this cast throws ClassCastException.
            AddTemplateActivity addTemplateActivity = (AddTemplateActivity) versioned;
            if (templatesItem != null) {
                new AddTemplateDialog(addTemplateActivity, templatesItem, null, addTemplateActivity.billingListener);
            }
        }
    }
}

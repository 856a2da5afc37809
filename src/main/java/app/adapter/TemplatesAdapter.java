/*
 * Lists paid templates by name in a RecyclerView; tapping a row builds an AddTemplateDialog for
 * that template. On click the listener is cast to AddTemplateActivity, and that activity's
 * billingListener is passed to the dialog, so the adapter works only with that activity as
 * listener. The context builds the inflater and acts as a guard before a click does anything.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.AddTemplateActivity;
import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import base.support.ui.window.DialogWindowHelper;

import app.dialog.AddTemplateDialog;
import app.hsi.listener.Versioned;

import java.util.List;

public class TemplatesAdapter extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater inflater;
    /**
     * Held as given, not copied; binding and getItemCount read it directly, so a change to it
     * needs a notify call to show.
     */
    public List<TemplatesItem> templates;
    public Versioned listener;

    public TemplatesAdapter(Context context, List<TemplatesItem> templates, Versioned listener) {/*Custom constructor of TemplatesAdapter class */
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.templates = templates;
        this.listener=listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {/*Create list adapter view.
        @params ViewGroup viewGroup set adapter_template list item into current list*/

        View view = inflater.inflate(R.layout.adapter_template, viewGroup, false);
        return new TemplateViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int i) {/*Set values to the current list adapter item
    @params i contain list item position*/

        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;

        if (viewHolder != null) {
            final TemplatesItem template = templates.get(i);
            Log.e("templates is null ",""+(template == null));
            Log.e("templates list -> ",""+templates);
            Log.e("templates -> ",template.toString());
            Log.e("templates get template ",""+template.Template);
            Log.e("templates iv null  ",""+(viewHolder.nameView==null));
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), template.Template, viewHolder.nameView);

            // Each bind attaches a new listener, replacing the one from the row's earlier item, so
            // a click acts on the template bound most recently. The index i is the position at
            // bind time.
            viewHolder.itemView.setOnClickListener(new TemplateClickListener(this, template, i));
        }
    }
    @Override
    public int getItemCount() {/*get no. of lists items of recycyler view and return it*/
        return templates.size();
    }
    public class TemplateViewHolder extends RecyclerView.ViewHolder {/*Nested class which initialize all views of adapter_template row and sets in recycler view*/
        public TextView nameView;
        public TemplateViewHolder(View itemView) {/*Custom constructor to hold all view states */
            super(itemView);
            final LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.lnrequest);
            nameView = (TextView) itemView.findViewById(R.id.txtname);
        }
    }

    /**
     * Static, so it keeps only the adapter, template and position handed over at bind time and no
     * hidden outer reference.
     */
    public static class TemplateClickListener implements View.OnClickListener {
        public final TemplatesAdapter holder;
        public final TemplatesItem item;
        public final int position;

        public TemplateClickListener(TemplatesAdapter holder, TemplatesItem item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With a null context a click does nothing.
            if (this.holder.context != null) {
                Versioned versioned = this.holder.listener;
                TemplatesItem templatesItem = this.item;
                // The cast throws ClassCastException if the listener is any Versioned other than
                // AddTemplateActivity.
                AddTemplateActivity addTemplateActivity = (AddTemplateActivity) versioned;
                if (templatesItem != null) {
                    // The dialog gets the activity, the tapped template, null and the activity's
                    // billingListener; no reference to it is kept here.
                    new AddTemplateDialog(addTemplateActivity, templatesItem, null, addTemplateActivity.billingListener);
                }
            }
        }
    }
}

/*
 * Shows a list of TemplatesItem rows as a name, a price and a created date, each in a row built
 * from the adapter_purchase_history layout. onCreateViewHolder inflates a row and wraps it in the
 * inner ViewHolder, which looks up its three text views once, and onBindViewHolder then fills them
 * for one position. The price text of the first row also depends on a PurchaseHistory stored as
 * JSON in SharedPreferences under PURCHASEHISTORY, so changing that stored value changes the first
 * row the next time it is bound.
 */
package com.pritavex.hsi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.ProDetail;
import com.pritavex.hsi.model.PurchaseHistory;
import com.pritavex.hsi.model.TemplatesItem;

import base.support.ui.window.DialogWindowHelper;

import java.util.List;

public class PurchaseHistoryAdapter
extends RecyclerView.Adapter
{
    /**
     * Built once from the context in the constructor and reused for every row inflated.
     */
    public LayoutInflater inflater;
    public Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must not be null.
     */
    public List<TemplatesItem> items;

    public PurchaseHistoryAdapter(Context context, List<TemplatesItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View inflate = inflater.inflate(R.layout.adapter_purchase_history, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder view = (ViewHolder) viewHolder;
        if (view != null) {
            TemplatesItem item = items.get(position);
            if (item != null) {
                view.nameView.setText(DialogWindowHelper.newBuilder("").append(item.getTemplate()).toString());
                // The cached history is read and parsed again on every bind; Gson returns null for
                // a null string, so a missing PURCHASEHISTORY key leaves restore null.
                PurchaseHistory restore = null;
                if (context != null){
                    final SharedPreferences settings
                         = context.getSharedPreferences("hsi_cache", 0);
                    if (settings != null) {
                        final Gson gson = new Gson();
                        final String json
                            = settings.getString("PURCHASEHISTORY", null);
                        restore = gson.fromJson(json, PurchaseHistory.class);
                    }
                }
                // When nothing is cached, or the cached history has no pro detail, this is null
                // and row 0 is formatted by type like every other row.
                ProDetail hsiProDetail = restore != null ? restore.getProDetail() : null;
                // Only the first row shows the package type. For example, price 9.99 and type
                // "Monthly" give "$9.99/Monthly".
                if (position == 0 && hsiProDetail != null)
                    view.amountView
                            .setText(DialogWindowHelper.newBuilder("$")
                                    .append(item.getTemplatePrice())
                                    .append("/")
                                    .append(hsiProDetail.getPackageType())
                                    .toString()
                            );
                else {
                    // On other rows, the type is matched ignoring case: FREEWITHMEMBERSHIP shows
                    // as "$0.0 (FREE)", and any other type shows just "$" and the amount.
                    if (item.getType().equalsIgnoreCase("FREEWITHMEMBERSHIP"))
                        view.amountView.setText(DialogWindowHelper.newBuilder("$")
                                        .append(item.getTemplatePrice())
                                        .append(" (FREE)")
                                        .toString()
                        );
                    else
                        view.amountView.setText(DialogWindowHelper.newBuilder("$")
                                        .append(item.getTemplatePrice()).toString()
                        );
                }
                view.dateView.setText(DialogWindowHelper.newBuilder("")
                        .append(item.getCreatedDate()).toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, including null entries, which are bound as blank rows.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated row so binding does no view lookups.
         */
        public TextView nameView, amountView, dateView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = ((TextView) view.findViewById(R.id.txtname));
            this.amountView = ((TextView) view.findViewById(R.id.txtamount));
            this.dateView = ((TextView) view.findViewById(R.id.txtdate));
            view.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(final View view) {
                }
            });
        }
    }
}

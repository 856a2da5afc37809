/*
 * Holds one selectable row shown as a CheckedTextView: a tap marks the bound SelectableItem as
 * selected, restyles the text and reports the item to the SelectionListener. The item field must
 * be assigned before any tap or updateSelection call, since both use it.
 */
package com.pritavex.hsi.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.SelectableItem;

public class SearchRoleViewHolder
extends RecyclerView.ViewHolder
{

    public SelectionListener listener;
    public SelectableItem item;
    public CheckedTextView checkedText;

    public SearchRoleViewHolder(final View itemView, final SelectionListener listener) {
        super(itemView);
        this.listener = listener;
        this.checkedText = ((CheckedTextView) itemView.findViewById(R.id.importance_checked_text));
        this.checkedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restyles first and then notifies, so the listener receives an item already
                // flagged as selected; a tap always selects and never deselects.
                updateSelection(true);
                SearchRoleViewHolder.this.listener.onItemSelected(item);

            }
        });
    }

    /**
     * Keeps view and model in step: the colour, the background, the item's selected flag and the
     * checked state all follow this one argument.
     */
    public void updateSelection(boolean selected) {
        if (selected) {
            checkedText.setTextColor(Color.parseColor("#ffffff"));
            checkedText.setBackgroundResource(R.drawable.violet_ractangle);
        } else {
            checkedText.setTextColor(Color.parseColor("#0D273B"));
            checkedText.setBackgroundResource(R.drawable.grey_rectangle);
        }
        item.setIsSelected(selected);
        checkedText.setChecked(selected);
    }

    public interface SelectionListener {
        // Notify the parent that this item has been selected
        void onItemSelected(SelectableItem item);
    }
}

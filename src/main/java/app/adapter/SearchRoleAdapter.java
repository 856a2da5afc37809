/*
 * RecyclerView adapter for a single-choice list of roles. It wraps each Item in a SelectableItem,
 * with only the first one preselected. It also serves as the selection listener for its view
 * holders. A selection clears every other selected entry, asks the FriendSupportFragment callback
 * to filter by the chosen id, refreshes all rows, and passes the item on to the outer listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.SearchRoleViewHolder;
import com.pritavex.hsi.fragment.FriendSupportFragment;
import com.pritavex.hsi.model.Item;
import com.pritavex.hsi.model.SelectableItem;

import app.hsi.listener.FriendItemListener;

import java.util.ArrayList;
import java.util.List;

public class SearchRoleAdapter extends RecyclerView.Adapter implements SearchRoleViewHolder.SelectionListener {
    public SearchRoleViewHolder.SelectionListener listener;
    /**
     * Built in the constructor, so the caller's list is not kept.
     */
    public final List<SelectableItem> items;
    public Context context;
    public FriendItemListener callback;

    public SearchRoleAdapter(SearchRoleViewHolder.SelectionListener listener, List<Item> items, Context con, FriendItemListener callback) {
        this.listener = listener;
        this.context = con;
        this.items = new ArrayList<>();
        this.callback = callback;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // Index 0 starts selected. An empty list leaves nothing selected.
            this.items.add(i == 0 ? new SelectableItem(item, true) : new SelectableItem(item, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchRoleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_select_adapter, viewGroup, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchRoleViewHolder holder = (SearchRoleViewHolder) viewHolder;
        SelectableItem item = this.items.get(position);
        String condition = item.getName();
        holder.checkedText.setText(condition);

        // Create a TypedValue object to hold the resolved resource ID
        TypedValue typedValue = new TypedValue();
        holder.checkedText.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
        if (this.context != null) {
            Typeface fontRobotoRegular = Typeface.createFromAsset(this.context.getAssets(), "l_regular.ttf");
            holder.checkedText.setTypeface(fontRobotoRegular);
        }
        holder.item = item;
        // The row's look comes from the item's stored flag, so a refresh redraws the selection
        // state.
        holder.updateSelection(item.getIsSelected());
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        try {
            if (this.items != null) {
                for (SelectableItem i : this.items) {
                    // Entries are matched with equals. Take A (selected), B and C, with B tapped
                    // and already marked selected: A is cleared, B stays set and triggers
                    // filterByGroup with B's id, and C is untouched.
                    if (!i.equals(item) && i.getIsSelected())
                    {
                        i.setIsSelected(false);

                    }
                    else if (i.equals(item) && item.getIsSelected()) {
                        i.setIsSelected(true);
                        int id = item.getId();
                        // The callback must be a FriendSupportFragment for this cast to succeed.
                        FriendSupportFragment fragment = (FriendSupportFragment) this.callback;
                        try {
                            fragment.filterByGroup(id);
                        }
                        catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // notify the adapter's observers that the data set changed
            notifyDataSetChanged();
            // The outer listener gets the item only after every row has been refreshed.
            this.listener.onItemSelected(item);
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

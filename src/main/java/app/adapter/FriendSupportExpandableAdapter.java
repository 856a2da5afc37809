/*
 * Fills an expandable list with CategoryListItem headers and their ItemsItem children. Each view
 * is inflated fresh from the parent's context on every call. A child row shows the item name, its
 * weight in txtGap, its current state, a relevance label, and an up or down arrow from the
 * improvement flag. It also has two sections whose visibility follows isHelp and isTrouble. Ids
 * are plain positions, and groups is the caller's list.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.CategoryListItem;
import com.pritavex.hsi.model.ItemsItem;

import base.support.ui.window.DialogWindowHelper;

import java.util.List;

public class FriendSupportExpandableAdapter extends BaseExpandableListAdapter {

    public List<CategoryListItem> groups;

    /**
     * Only the list is kept; layouts are inflated from the parent ViewGroup's context instead of
     * the activity.
     */
    public FriendSupportExpandableAdapter(FragmentActivity activity, List<CategoryListItem> itemsData) {
        this.groups = itemsData;
    }

    /* getChild*/
    @Override
    public Object getChild(int i, int i1) {

        // A null entry gives null, while an index past the end throws from List.get.
        if (groups.get(i).getItems().get(i1) != null)
            return groups.get(i).getItems().get(i1);
        else
            return null;
    }

    /*getChildId*/
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /*getChildView*/
    @Override
    public View getChildView(int i, int i1, boolean b, View v, ViewGroup viewGroup) {
        // The recycled view is ignored, so every child row is inflated from scratch.
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_assessmnet_friend_support, viewGroup, false);

        LinearLayout lnrscoregap = (LinearLayout) v.findViewById(R.id.lnrScoreDeop);
        LinearLayout lnrassistneed = (LinearLayout) v.findViewById(R.id.lnrAssistNeed);

        TextView txtchildName = (TextView) v.findViewById(R.id.txtchildassessmenttitle);
        TextView txtscore = (TextView) v.findViewById(R.id.txtscore);
        TextView txtImportance = (TextView) v.findViewById(R.id.txtimportance);
        TextView txtGap = (TextView) v.findViewById(R.id.txtGap);
        ImageView imgup = (ImageView) v.findViewById(R.id.imgup);
        ImageView imgDowm = (ImageView) v.findViewById(R.id.imgdown);

        // getItems must hold ItemsItem objects, or this cast throws.
        ItemsItem item = (ItemsItem) groups.get(i).getItems().get(i1);
        if (item != null) {
            txtchildName.setText(DialogWindowHelper.newBuilder("").append(item.getItemName()).toString());
            // The gap text shows getWeight, with an empty-string prefix that turns the number into
            // text.
            txtGap.setText(new StringBuilder().append("").append(item.getWeight()).toString());
            txtscore.setText(new StringBuilder().append("").append(item.getCurrentState()).toString());

            // Relevance must match exactly: 4 gives "Very Low", 4.5 "Low", 5.5 "Medium" and 7.5
            // "High". Any other value, such as 6 or 10, falls through to "Very High".
            txtImportance.setText(item.getRelevance() == 4 ? "Very Low" : item.getRelevance() == 4.5 ? "Low" : item.getRelevance() == 5.5 ? "Medium" : item.getRelevance() == 7.5 ? "High" : "Very High");

            // Only the exact string "Up" shows imgup; any other flag shows imgdown. equals is
            // called on the flag, so it must be non-null.
            if (item.getImprovementFlag().equals("Up")) {
                imgup.setVisibility(View.VISIBLE);
                imgDowm.setVisibility(View.GONE);
            } else {
                imgup.setVisibility(View.GONE);
                imgDowm.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the section's space, so rows line up whether or not
            // help is flagged.
            if (item.isHelp())
                lnrassistneed.setVisibility(View.VISIBLE);
            else
                lnrassistneed.setVisibility(View.INVISIBLE);


            // The score-gap section follows isTrouble and also stays INVISIBLE, keeping its space
            // when hidden.
            if (item.isTrouble())
                lnrscoregap.setVisibility(View.VISIBLE);
            else
                lnrscoregap.setVisibility(View.INVISIBLE);


        }
        return v;
    }

    /* getChildrenCount*/
    @Override
    public int getChildrenCount(int i) {

        // A null items list counts as zero children, so the group expands to nothing.
        if (groups.get(i).getItems() != null)
            return groups.get(i).getItems().size();
        else
            return 0;
    }

    /*getGroup*/
    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    /* getGroupCount*/
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /* getGroupId*/
    @Override
    public long getGroupId(int i) {
        return i;
    }

    /* getGroupView*/
    @Override
    public View getGroupView(int i, boolean b, View v, ViewGroup viewGroup) {
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_assesment_header_items, viewGroup, false);

        TextView txtheader = (TextView) v.findViewById(R.id.txtassesmentheader);
        ImageView img = (ImageView) v.findViewById(R.id.imggroupindicater);

        // b is the expanded flag: black text and an up arrow when open, grey text and a down arrow
        // when closed.
        if (b) {
            txtheader.setTextColor(Color.BLACK);
            img.setImageResource(R.drawable.ic_up_arrow);
        } else {
            txtheader.setTextColor(Color.GRAY);
            img.setImageResource(R.drawable.ic_down_arrow);
        }

        CategoryListItem category = groups.get(i);

        // A null category keeps the header text from the layout.
        if (category != null) {
            txtheader.setText(DialogWindowHelper.newBuilder("").append(category.getCategory()).toString());
        }

        return v;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}

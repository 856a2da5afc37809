/*
 * Fills an expandable list with one header row for each AssessmentCategory in groups and one child
 * row for each entry in that category's categoriesItems list. Both kinds of row are inflated fresh
 * on every call from the parent's context. They are filled from the groups list handed to the
 * constructor, which the adapter shares with its caller. Child rows show the item name, its
 * current state, an importance label from AppUtils.getImportanceLabel and one of two arrows chosen
 * by IsPrivate. Group and child ids are plain positions.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.util.AppUtils;

import java.util.List;

public class AssessmentExpandableAdapter extends BaseExpandableListAdapter {

    public Context context = null;
    public List<AssessmentCategory> groups;

    public AssessmentExpandableAdapter(Context mContext, List<AssessmentCategory> assessmentCategory) {
        this.context = mContext;
        this.groups = assessmentCategory;
    }

    /* getChild*/
    @Override
    public Object getChild(int i, int i1) {

        // A null entry is returned as null, but an index past the end of the list throws from
        // List.get rather than returning null.
        if (groups.get(i).categoriesItems.get(i1) != null)
            return groups.get(i).categoriesItems.get(i1);
        else
            return null;
    }

    /*getChildId*/
    @Override
    public long getChildId(int i, int i1) {
        // The child id is only the index within its group, so the first child of every group has
        // id 0.
        return i1;
    }

    /*getChildView*/
    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {


        // The recycled convertView is ignored and a new view is inflated, so nothing set for an
        // earlier row can carry over into this one.
        convertView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.customize_adapter_assessmnet_child_items, viewGroup, false);

        if (convertView != null) {
            LinearLayout lnchild = (LinearLayout) convertView.findViewById(R.id.lnchild);

            TextView txtchildName = (TextView) convertView.findViewById(R.id.txtchildassessmenttitle);
            TextView txtscore = (TextView) convertView.findViewById(R.id.txtscore);
            TextView txtImportance = (TextView) convertView.findViewById(R.id.txtimportance);

            ImageView imgup = (ImageView) convertView.findViewById(R.id.imgup);
            ImageView imgDowm = (ImageView) convertView.findViewById(R.id.imgdown);

            // Only child index 0 shows lnchild, so that section appears once, at the top of each
            // expanded group.
            if (i1 == 0) {
                lnchild.setVisibility(View.VISIBLE);
            } else {
                lnchild.setVisibility(View.GONE);
            }

            // Any exception thrown while filling the row, such as a null categoriesItems list, is
            // printed and leaves the row with its layout defaults.
            try {

                if (groups.get(i).categoriesItems.get(i1) != null) {
                    Categoriesitems categoriesitems = groups.get(i).categoriesItems.get(i1);

                    // Text is set only when a context was given, even though the view itself is
                    // inflated from the parent's context.
                    if (context != null) {
                        // Appending to an empty StringBuilder turns a null name into the text
                        // "null" and a number into its decimal form.
                        txtchildName.setText(new StringBuilder().append("").append(categoriesitems.ItemName).toString());

                        txtscore.setText(new StringBuilder().append("").append(categoriesitems.currentState).toString());

                        txtImportance.setText(new StringBuilder().append("").append(AppUtils.getImportanceLabel(categoriesitems.relevance)).toString());

                        // Exactly one arrow is visible: IsPrivate true shows imgdown, false shows
                        // imgup.
                        if (categoriesitems.IsPrivate) {
                            imgup.setVisibility(View.GONE);
                            imgDowm.setVisibility(View.VISIBLE);
                        } else {
                            imgup.setVisibility(View.VISIBLE);
                            imgDowm.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return convertView;
    }

    /* getChildrenCount*/
    @Override
    public int getChildrenCount(int i) {
        // A null categoriesItems list counts as zero children, so getChildView is never asked for
        // that group.
        if (groups.get(i).categoriesItems != null)
            return groups.get(i).categoriesItems.size();
        else return 0;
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
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {

        // The header is inflated fresh on each call, just like the child rows.
        convertView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.customize_adapter_assesment_header_items, viewGroup, false);

        if (convertView != null) {

            TextView txtheader = (TextView) convertView.findViewById(R.id.txtassesmentheader);
            ImageView img = (ImageView) convertView.findViewById(R.id.imggroupindicater);


            // b is the expanded flag. An expanded header gets black text and an up arrow, a
            // collapsed one grey text and a down arrow.
            if (b) {
                txtheader.setTextColor(Color.BLACK);
                img.setImageResource(R.drawable.ic_up_arrow);
            } else {
                txtheader.setTextColor(Color.GRAY);
                img.setImageResource(R.drawable.ic_down_arrow);
            }
            try {
                if (groups.get(i) != null) {
                    AssessmentCategory category = groups.get(i);
                    if (groups != null) {

                        // String concatenation shows "null" when Category is null.
                        txtheader.setText("" + category.Category);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, so an id stays tied to one item only while groups keeps its
        // order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}

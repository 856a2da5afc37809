/*
 * Backs an expandable list in which each Categories entry is a group and its Categoriesitems list
 * holds that group's child rows. Group and child views are inflated fresh on every call instead of
 * reusing the recycled view, and ids are plain positions. An expanded header turns black with an
 * up arrow and a collapsed one grey with a down arrow. Child rows show the item name, its current
 * state, an importance label and an up or down icon chosen by IsPrivate.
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
import com.pritavex.hsi.model.postassessmentmodel.Categories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.util.AppUtils;

import java.util.List;

public class CategoriesExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Only checked for null in getChildView; when it is null, child rows are inflated but left
     * with their layout defaults.
     */
    public Context context;
    /**
     * Held as given, not copied, and read on every call, so edits to it show once the list view is
     * told the data changed.
     */
    public List<Categories> categories;
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    public CategoriesExpandableAdapter(Context c, List<Categories> categories) {
        this.context = c;
        this.categories = categories;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // get throws IndexOutOfBoundsException for a position past the end, so null comes back
        // only for a null entry inside the list.
        if (this.categories.get(groupPosition).Categoriesitems.get(childPosititon)!=null) {/*return the child item if it is present*/
            return this.categories.get(groupPosition).Categoriesitems.get(childPosititon);
        }else{
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean arg2, View arg3, ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so layout params come from viewGroup;
        // arg3, the recycled view, is ignored.
        View newView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customize_adapter_assessmnet_child_items, viewGroup, false);
        if (newView != null) {
            LinearLayout lnchild =  newView.findViewById(R.id.lnchild);
            TextView txtchildassessmenttitle =  newView.findViewById(R.id.txtchildassessmenttitle);
            TextView txtscore =  newView.findViewById(R.id.txtscore);
            TextView txtimp =  newView.findViewById(R.id.txtimportance);
            ImageView imgup =  newView.findViewById(R.id.imgup);
            ImageView imgdown =  newView.findViewById(R.id.imgdown);

            // The lnchild block appears only in the first child of each group; every later child
            // hides it.
            if (childPosition == 0) {
                lnchild.setVisibility(View.VISIBLE);
            } else {
                lnchild.setVisibility(View.GONE);
            }
            try {
                // Exceptions here are printed and swallowed, so a bad entry yields an unfilled row
                // instead of a crash.
                if (categories.get(groupPosition).Categoriesitems.get(childPosition) != null) {
                    Categoriesitems item = categories.get(groupPosition).Categoriesitems.get(childPosition);
                    if (context != null) {
                        // Concatenating with an empty string turns a null name or state into the
                        // text "null" instead of throwing.
                        txtchildassessmenttitle.setText(item.ItemName + "");
                        txtscore.setText(item.currentState + "");
                        txtimp.setText(AppUtils.getImportanceLabel(item.relevance)+"");
                        // Private items show the down icon and hide the up icon; non-private items
                        // show the reverse.
                        if (item.IsPrivate) {
                            imgup.setVisibility(View.GONE);
                            imgdown.setVisibility(View.VISIBLE);
                        } else {
                            imgup.setVisibility(View.VISIBLE);
                            imgdown.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null child list counts as zero children, so that group expands into no rows.
        if (this.categories.get(groupPosition).Categoriesitems != null) {/*return the number of child items of this group*/
            return this.categories.get(groupPosition).Categoriesitems.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getGroup(int position) {
        return this.categories.get(position);
    }

    @Override
    public int getGroupCount() {
        // An empty categories list shows no groups at all.
        return this.categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View paramView, ViewGroup viewGroup) {

        View newView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customize_adapter_assesment_header_items, viewGroup, false);
        if (newView != null) {
            TextView txtassesmentheader =  newView.findViewById(R.id.txtassesmentheader);
            ImageView imggroupindicater=  newView.findViewById(R.id.imggroupindicater);
            if (isExpanded) {
                txtassesmentheader.setTextColor(Color.BLACK);
                imggroupindicater.setImageResource(R.drawable.ic_up_arrow);
            } else {
                txtassesmentheader.setTextColor(Color.GRAY);
                imggroupindicater.setImageResource(R.drawable.ic_down_arrow);
            }
            try {
                if (categories.get(groupPosition) != null) {
                    Categories header = (Categories)categories.get(groupPosition);
                    if (categories != null) {
                        // A null category name is shown as the text "null" because of the
                        // concatenation.
                        txtassesmentheader.setText(header.category + "");
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newView;
    }
}

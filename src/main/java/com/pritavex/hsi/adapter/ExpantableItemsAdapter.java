/*
 * Displays assessment categories as expandable groups whose children are each category's items,
 * showing name, score, importance label, gap to one decimal, a Y/N help flag and an up or down
 * arrow. categories and displayedCategories hold the same list given to the constructor, so
 * reordering one reorders the other. Tapping the score, gap or importance control in a child sorts
 * that shared list with the matching comparator, puts a new adapter on it into the fragment's
 * expandable list and expands every group. Tapping a child row reports its position and item id
 * through the SizeListener.
 */
package com.pritavex.hsi.adapter;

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
import com.pritavex.hsi.fragment.dashboard.MyScroreFragment;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.hsi.listener.ItemListener;
import app.hsi.listener.SizeListener;
import base.support.ui.window.DialogWindowHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpantableItemsAdapter extends BaseExpandableListAdapter {

    public List<UserselectedCategories> categories;
    /**
     * Typed as ItemListener but cast to MyScroreFragment in the sort handlers, so it must be that
     * fragment for the taps to sort.
     */
    public ItemListener fragment;
    /**
     * The constructor points this at the same list as categories, replacing the empty list from
     * the initializer.
     */
    public List<UserselectedCategories> displayedCategories = new ArrayList<>();
    /**
     * Called from a child row tap; it must be set before any child row is clicked.
     */
    public SizeListener itemListener;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((UserselectedCategories) this.categories.get(groupPosition)).Categoriesitems.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, and since hasStableIds returns true the list treats a position
        // as the item's identity.
        return (long) childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so each child gets
        // fresh widgets and listeners.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assessmnet_child_items, parent, false);
        LinearLayout lnchild = convertView.findViewById(R.id.lnchild);
        LinearLayout lnchildeventcall = convertView.findViewById(R.id.lnchildeventcall);
        TextView txttapscore = convertView.findViewById(R.id.txttapscore);
        TextView txttapimportance = convertView.findViewById(R.id.txttapimportance);
        TextView txttapgap = convertView.findViewById(R.id.txttapgap);
        TextView txtchildassessmenttitle = convertView.findViewById(R.id.txtchildassessmenttitle);
        TextView txtscore = convertView.findViewById(R.id.txtscore);
        TextView txtimportance = convertView.findViewById(R.id.txtimportance);
        TextView txthelp = convertView.findViewById(R.id.txthelp);
        ImageView imgup = convertView.findViewById(R.id.imgup);
        ImageView imgdown = convertView.findViewById(R.id.imgdown);
        TextView txtgap = convertView.findViewById(R.id.txtgap);
        // Only the first child in each group shows the lnchild section; later children hide it
        // with GONE so it takes no space.
        if (childPosition == 0) {
            lnchild.setVisibility(View.VISIBLE);
        } else {
            lnchild.setVisibility(View.GONE);
        }

        final Categoriesitems categoriesitems = ((UserselectedCategories) this.categories.get(groupPosition)).Categoriesitems.get(childPosition);
        if (categoriesitems != null) {
            StringBuilder b = DialogWindowHelper.newBuilder("");
            b.append(categoriesitems.ItemName);
            txtchildassessmenttitle.setText(b.toString());
            txtscore.setText("" + categoriesitems.currentState);
            txtimportance.setText("" + AppUtils.getImportanceLabel(categoriesitems.relevance));
            txtgap.setText("" + AppUtils.formatOneDecimal(categoriesitems.Weight));
            txthelp.setText(categoriesitems.IsAssist ? "Y" : "N");

            // Any improvementFlag other than exactly "Up", including "up", shows the down arrow.
            if (categoriesitems.improvementFlag.equals("Up")) {
                imgup.setVisibility(View.VISIBLE);
                imgdown.setVisibility(View.GONE);
            } else {
                imgup.setVisibility(View.GONE);
                imgdown.setVisibility(View.VISIBLE);
            }
        }


        // Sorts by score. The handler acts on the whole shared category list, not just this
        // child's group.
        txttapscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null && displayedCategories != null) {
                    List<UserselectedCategories> categories = new ArrayList<>();
                    List<Categoriesitems> categoriesitems = new ArrayList<>();
                    // categories now refers to displayedCategories, which is also this adapter's
                    // categories, so the sort reorders the shared list in place before any new
                    // adapter is built.
                    categories = displayedCategories;
                    Collections.sort(categories, Categoriesitems.sortbyscore);

                    MyScroreFragment myScroreFragment = (MyScroreFragment) fragment;
                    if (categories != null) {
                        try {
                            // The new adapter wraps the same sorted list and the fragment's
                            // listeners; after invalidate, expandAllGroups opens every group so
                            // the swap leaves them expanded.
                            myScroreFragment.expandableListView.setAdapter(new ExpantableItemsAdapter(myScroreFragment.getActivity(), categories, myScroreFragment.itemListener, myScroreFragment.categoryListener));
                            myScroreFragment.expandableListView.invalidate();
                            myScroreFragment.expandAllGroups(myScroreFragment.expandableListView, categories);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

            }
        });

        // Same flow as the score handler, ordering the shared list with sortbygap.
        txttapgap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null && displayedCategories != null) {
                    List<UserselectedCategories> categories = new ArrayList<>();
                    List<Categoriesitems> categoriesitems = new ArrayList<>();
                    categories = displayedCategories;
                    Collections.sort(categories, Categoriesitems.sortbygap);

                    MyScroreFragment myScroreFragment = (MyScroreFragment) fragment;
                    if (categories != null) {
                        try {
                            myScroreFragment.expandableListView.setAdapter(new ExpantableItemsAdapter(myScroreFragment.getActivity(), categories, myScroreFragment.itemListener, myScroreFragment.categoryListener));
                            myScroreFragment.expandableListView.invalidate();
                            myScroreFragment.expandAllGroups(myScroreFragment.expandableListView, categories);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

            }
        });


        // Same flow again, ordering the shared list with sortbyimportance.
        txttapimportance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fragment != null && displayedCategories != null) {
                    List<UserselectedCategories> categories = new ArrayList<>();
                    List<Categoriesitems> categoriesitems = new ArrayList<>();
                    categories = displayedCategories;
                    Collections.sort(categories, Categoriesitems.sortbyimportance);
                    MyScroreFragment myScroreFragment = (MyScroreFragment) fragment;
                    if (categories != null) {
                        try {
                            myScroreFragment.expandableListView.setAdapter(new ExpantableItemsAdapter(myScroreFragment.getActivity(), categories, myScroreFragment.itemListener, myScroreFragment.categoryListener));
                            myScroreFragment.expandableListView.invalidate();
                            myScroreFragment.expandAllGroups(myScroreFragment.expandableListView, categories);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });


        lnchildeventcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // childPosition is the index inside this group, so children in different groups
                // can report the same position; ItemId tells them apart.
                itemListener.onSizeChanged(childPosition, categoriesitems.ItemId);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's Categoriesitems list, the same list getChild
        // and getChildView index into.
        return ((UserselectedCategories) this.categories.get(groupPosition)).Categoriesitems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers are also inflated fresh each call; an expanded group shows black text with an up
        // arrow, a collapsed one gray text with a down arrow.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assesment_header_items, parent, false);
        TextView txtassesmentheader = convertView.findViewById(R.id.txtassesmentheader);
        ImageView imggroupindicater = convertView.findViewById(R.id.imggroupindicater);
        if (isExpanded) {
            txtassesmentheader.setTextColor(Color.BLACK);
            imggroupindicater.setImageResource(R.drawable.ic_up_arrow);
        } else {
            txtassesmentheader.setTextColor(Color.GRAY);
            imggroupindicater.setImageResource(R.drawable.ic_down_arrow);
        }
        UserselectedCategories userCategories = categories.get(groupPosition);
        // A null category entry keeps the layout's default header text.
        if (userCategories != null) {
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), userCategories.category, txtassesmentheader);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * requireActivity is not stored; both list fields take the caller's list reference, so a sort
     * triggered from a tap reorders the caller's list too.
     */
    public ExpantableItemsAdapter(FragmentActivity requireActivity, List<UserselectedCategories> userselectedCategoriesList, ItemListener myScroreFragment, SizeListener itemListener) {
        this.categories = userselectedCategoriesList;
        this.fragment = myScroreFragment;
        this.displayedCategories = userselectedCategoriesList;
        this.itemListener = itemListener;
    }
}

/*
 * Shows the first offline assessment's user-selected categories as a fully expanded list, and
 * opens AssessmentDetailsActivity when an item's size-change callback fires. bindViews flattens
 * every non-null category item of the templates named in TemplateIds into EditUpdateCategoriesItem
 * records and saves that list through PrefsStore. onSizeChanged later searches the saved list by
 * ItemId and stores the matching position as the parent index before starting the activity.
 * onResume rebuilds and sorts the category list each time the fragment resumes, and the fragment
 * passes itself to the adapter as both ItemListener and SizeListener.
 */
package com.pritavex.hsi.fragment.dashboard;

import android.view.View;
import android.widget.ExpandableListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.adapter.ExpantableItemsAdapter;
import com.pritavex.hsi.dialog.DialogOpportunityGapInfo;
import com.pritavex.hsi.hsi.AssessmentDetailsActivity;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.util.AppUtils;
import app.base.BaseFragment;
import app.data.PrefsStore;
import app.hsi.listener.ItemListener;
import app.hsi.listener.SizeListener;
import app.dashboard.callbacks.MyScoreGroupClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyScroreFragment extends BaseFragment implements ItemListener, SizeListener {

    public ExpandableListView expandableListView;
    public PrefsStore assessmentManager;
    /**
     * Both listener fields hold this fragment once bindViews has run; showCategories hands them to
     * the adapter, so an adapter built before bindViews would get null listeners.
     */
    public ItemListener itemListener;
    public SizeListener categoryListener;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_scrore;
    }

    @Override
    public void bindViews(View view) {

        expandableListView = view.findViewById(R.id.expandable);
        // The store is created only here; onResume and onSizeChanged read it, and a null store
        // there ends in a NullPointerException that their catch blocks log.
        assessmentManager = new PrefsStore(getActivity());
        itemListener = this;
        categoryListener = this;

        try {

            List<GetBaseAssessmentModel> assessmentModels = assessmentManager.getOfflineAssessmentData();
            if (assessmentModels != null) {

                // Only the first stored assessment is used; an empty list makes get(0) throw, the
                // generic catch logs it, and the previously saved edit list is left as it was.
                GetBaseAssessmentModel assessmentModel = assessmentModels.get(0);
                if (assessmentModel != null && assessmentModel.TemplateIds != null && assessmentModel.templates != null) {

                    ArrayList<EditUpdateCategoriesItem> editUpdateCategoryList = new ArrayList<>();
                    // The outer loop runs over TemplateIds, so records follow that id order rather
                    // than the order of templates; e.g. TemplateIds [7, 3] puts template 7's items
                    // before template 3's, and an id listed twice is added twice.
                    for (int j = 0; j < assessmentModel.TemplateIds.size(); j++) {

                        for (int i = 0; i < assessmentModel.templates.size(); i++) {

                            // Templates whose Templateid is not in TemplateIds contribute nothing.
                            if (assessmentModel.TemplateIds.get(j) == assessmentModel.templates.get(i).Templateid) {

                                if (assessmentModel.templates.get(i).UserselectedCategories != null) {

                                    for (int c = 0; c < assessmentModel.templates.get(i).UserselectedCategories.size(); c++) {

                                        UserselectedCategories userselectedCategories = assessmentModel.templates.get(i).UserselectedCategories.get(c);
                                        if (userselectedCategories != null && userselectedCategories.Categoriesitems != null) {

                                            for (int cI = 0; cI < userselectedCategories.Categoriesitems.size(); cI++) {

                                                Categoriesitems categoryItem = userselectedCategories.Categoriesitems.get(cI);
                                                if (categoryItem != null) {

                                                    // Every item field is copied, then the category
                                                    // name, true, the template id and the loop positions
                                                    // i, c and cI, which locate the source as
                                                    // templates[i].UserselectedCategories[c].Categoriesitems[cI].
                                                    EditUpdateCategoriesItem categoriesItem = new EditUpdateCategoriesItem(categoryItem.isnew, categoryItem.ItemId,
                                                            categoryItem.helpList, categoryItem.IsAllFriends, categoryItem.IsAssist, categoryItem.Url, categoryItem.IsPrivate, categoryItem.improvementFlag,
                                                            categoryItem.relevance, categoryItem.Comments, categoryItem.historyList, categoryItem.currentState, categoryItem.ItemDescription, categoryItem.IsShare,
                                                            categoryItem.ItemOrder, categoryItem.scoreList, categoryItem.shareList, categoryItem.IsEdit, categoryItem.noShow, categoryItem.CategoryId,
                                                            categoryItem.GapScorePercentage, categoryItem.selected, categoryItem.IsCloseFriends, categoryItem.Notes, categoryItem.IsDeleted, categoryItem.Weight,
                                                            categoryItem.ItemName, categoryItem.Version, categoryItem.IconUrl, userselectedCategories.category, true, assessmentModel.templates.get(i).Templateid, i,
                                                            c, cI);

                                                    editUpdateCategoryList.add(categoriesItem);
                                                }
                                            }

                                        }
                                    }

                                }
                            }

                        }

                    }

                    // The list is saved even when empty, replacing any earlier one; it is skipped
                    // only when the model, TemplateIds or templates is null, or when an exception
                    // is thrown.
                    assessmentManager.setEditUpdateCategoryItems(editUpdateCategoryList);

                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * parentIndex is ignored; the first saved record whose ItemId equals itemId gives the index,
     * and with no match the index stays 0, so the first record is opened. E.g. saved ItemIds [12,
     * 40, 40] and itemId 40 give index 1.
     */
    @Override
    public void onSizeChanged(int parentIndex, int itemId) {

        try {

            if (assessmentManager.getEditUpdateCategoryItems() != null) {

                showProgressDialog();
                int index = 0;
                for (int i = 0; i < assessmentManager.getEditUpdateCategoryItems().size(); i++) {
                    if (itemId == assessmentManager.getEditUpdateCategoryItems().get(i).ItemId) {
                        index = i;
                        break;
                    }
                }
                hideProgressDialog();
                // The index is stored before the activity starts.
                assessmentManager.setParentIndex(index);
                openActivity(getActivity(), AssessmentDetailsActivity.class);
                AppUtils.slideUpTransition(getActivity());

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The category list is rebuilt and re-sorted on every resume rather than once in bindViews.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            List<GetBaseAssessmentModel> assessmentModels = assessmentManager.getOfflineAssessmentData();
            if (assessmentModels != null) {

                GetBaseAssessmentModel assessmentModel = assessmentModels.get(0);
                if (assessmentModel != null) {

                    List<UserselectedCategories> userCategoryList;

                    // A merged assessment gathers the categories of every template in TemplateIds,
                    // in that id order; otherwise only the template at the stored template
                    // position is shown.
                    if (assessmentModel.IsMerged) {

                        ArrayList<UserselectedCategories> userselectedCategoriesList = new ArrayList<>();
                        userCategoryList = userselectedCategoriesList;

                        // Unlike bindViews, this branch checks none of TemplateIds, templates or
                        // each UserselectedCategories for null; a null one throws, the catch logs
                        // it and no list is shown.
                        for (int j = 0; j < assessmentModel.TemplateIds.size(); j++) {
                            for (int i = 0; i < assessmentModel.templates.size(); i++) {

                                templates template = assessmentModel.templates.get(i);
                                if (template.Templateid == assessmentModel.TemplateIds.get(j)) {

                                    for (int cd = 0; cd < template.UserselectedCategories.size(); cd++) {
                                        userCategoryList.add(template.UserselectedCategories.get(cd));
                                    }

                                }

                            }
                        }

                        ArrayList<Categoriesitems> categoriesList = new ArrayList<>();
                        categoriesList = new ArrayList<>();

                        // Sorted with the sortbygap comparator held by Categoriesitems; since this
                        // is a new ArrayList, the templates' own category lists keep their order.
                        Collections.sort(userCategoryList, Categoriesitems.sortbygap);

                    } else {

                        // The stored template position indexes templates directly; an out-of-range
                        // value throws and is logged, while a null category list returns without
                        // touching the view.
                        List<UserselectedCategories> templateModel = assessmentModels.get(0).templates.get(assessmentManager.getTemplatePositionId()).UserselectedCategories;
                        if (templateModel == null)
                            return;

                        userCategoryList = templateModel;
                        ArrayList<Categoriesitems> categoriesList = new ArrayList<>();
                        categoriesList = new ArrayList<>();

                        // Here the template's own list object is sorted in place, so the category
                        // order inside the loaded model changes as well.
                        Collections.sort(userCategoryList, Categoriesitems.sortbygap);

                    }

                    showCategories(userCategoryList);

                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadData() {

        // The check covers a list view that bindViews did not find.
        if (expandableListView != null)
            expandableListView.setOnGroupClickListener(new MyScoreGroupClickListener(this));

        // Consumes clicks so they do not reach views underneath.
        ((View) findRootViewById(R.id.l)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ((View) findRootViewById(R.id.imgopportunityinfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is created with the activity and not kept in a field.
                new DialogOpportunityGapInfo(getActivity());

            }
        });

    }

    /**
     * Each call replaces the list's adapter with a new one over categories and then expands every
     * group.
     */
    public final void showCategories(List<UserselectedCategories> categories) {

        ExpantableItemsAdapter adapter = new ExpantableItemsAdapter(getActivity(), categories, itemListener, categoryListener);
        expandableListView.setAdapter(adapter);
        expandAllGroups(expandableListView, categories);

    }

    /**
     * Expands positions 0 to categories.size() - 1, one group per category, which relies on the
     * adapter having a group for each list entry; an empty list expands nothing.
     */
    public final void expandAllGroups(ExpandableListView listView, List<UserselectedCategories> categories) {

        for (int groupPosition = 0; groupPosition < categories.size(); groupPosition++) {
            listView.expandGroup(groupPosition);
        }

    }

}

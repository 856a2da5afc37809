/*
 * Builds the merge screen from the first offline assessment. For each stored selected template
 * index, it converts that template's categories and items from the fetched assessment model into
 * merge and post-assessment models, marks the categories the user already chose, and shows the
 * templates as groups of an ExpandableListView. The merge list stored in PrefsStore is the shared
 * state: bindAdapter writes it, setCategorySelected reads, changes and writes it back, and the
 * next button reads it to count selected categories. initViews must run before initData, because
 * the list view field and dataManager are set there and used by the click handlers.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.ExpandableListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDashboardInfo;
import com.pritavex.hsi.model.getassessmentmodel.Categories;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.getmerge.AssessmentTemplate;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.adapter.MergeCategoryAdapter;
import app.data.PrefsStore;
import app.hsi.listener.Auditable;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StepTwoMergeTemplateActivity extends Base implements Auditable {

    /**
     * Created in initViews and then used for the offline assessment, the selected template
     * indices, the stored date and the merge list by bindAdapter, the next button and
     * setCategorySelected.
     */
    public PrefsStore dataManager;

    public ExpandableListView expandableList;
    /**
     * Built in initViews in the order of the selected template indices, not in the order of the
     * assessment's templates.
     */
    public List<AssessmentTemplate> mergeTemplates;
    /**
     * Set to this activity before binding, so setCategorySelected can pass the same listener to
     * each adapter it rebuilds.
     */
    public Auditable selectionListener;

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_step_two_merge_template;
    }

    @Override
    public void initViews() {

        expandableList = (ExpandableListView) findView(R.id.expandable);

        dataManager = new PrefsStore(this);

        // Any exception, including an empty offline assessment list at get(0), is only printed.
        // The screen is then bound to an empty list, which also replaces the stored merge list.
        try {

            // Only the first stored offline assessment is used, and the cast requires that entry
            // to be a GetBaseAssessmentModel.
            GetBaseAssessmentModel basemodelassessment = (GetBaseAssessmentModel) dataManager.getOfflineAssessmentData().get(0);

            // When the assessment is null nothing is bound, and the stored merge list keeps what
            // it held before.
            if (basemodelassessment != null) {
                mergeTemplates = new ArrayList<>();

                // With no stored selection both loops are skipped, and an empty list is bound.
                if (dataManager.getSelectedTemplateItems() != null) {
                    // Each selected index picks a template by scanning for the matching position.
                    // An index outside the template list adds nothing, and a duplicate index adds
                    // the same template twice. Example: selected indices 2 then 0 give a merge
                    // list of template 2 followed by template 0.
                    for (int i = 0; i < dataManager.getSelectedTemplateItems().size(); i++) {
                        // A new category list is made for each selected index, so even a
                        // duplicated template gets its own category objects.
                        ArrayList<AssessmentCategory> assessmentCategories = new ArrayList<>();

                        if (basemodelassessment.templates != null) {
                            for (int j = 0; j < basemodelassessment.templates.size(); j++) {
                                int item = dataManager.getSelectedTemplateItems().get(i);

                                if (item == j) {
                                    templates template = basemodelassessment.templates.get(j);

                                    if (template != null && template.categories != null) {
                                        for (int k = 0; k < template.categories.size(); k++) {
                                            Categories category = template.categories.get(k);

                                            if (category != null) {
                                                ArrayList<Categoriesitems> categoriesItemsListList = new ArrayList<>();

                                                // A category whose item list is null is skipped
                                                // entirely, while an empty item list still yields a
                                                // category with no items.
                                                if (category.categoriesItems != null) {
                                                    for (int l = 0; l < category.categoriesItems.size(); l++) {
                                                        com.pritavex.hsi.model.getassessmentmodel.Categoriesitems apiResults = category.categoriesItems.get(l);
                                                        // The computed score is kept twice: as the only
                                                        // entry of the new item's score history and as a
                                                        // field of the item itself.
                                                        double ccscore = AppUtils.computeWeightedDelta(apiResults.DefaultScore, apiResults.DefaultRelevance);
                                                        ArrayList<CScoreList> cscoreLists = new ArrayList<>();
                                                        // The history starts with one entry, dated with the
                                                        // date held in PrefsStore.
                                                        cscoreLists.add(new CScoreList(ccscore, dataManager.getDate()));

                                                        // Each fetched item becomes a post-assessment item
                                                        // with default flags and empty lists. The score is
                                                        // cast to int, so a DefaultScore of 3.7 is stored as
                                                        // 3, while the unrounded value went into ccscore.
                                                        com.pritavex.hsi.model.postassessmentmodel.Categoriesitems categoriesItemsListList1 = new com.pritavex.hsi.model.postassessmentmodel.Categoriesitems(
                                                                new ArrayList(),
                                                                false,
                                                                false,
                                                                apiResults.Url,
                                                                false,
                                                                "Up",
                                                                apiResults.DefaultRelevance,
                                                                apiResults.Comments,
                                                                new ArrayList(),
                                                                (int)apiResults.DefaultScore,
                                                                apiResults.Description,
                                                                false,
                                                                0,
                                                                cscoreLists,
                                                                new ArrayList(),
                                                                false,
                                                                false,
                                                                apiResults.Categoryid,
                                                                0.0,
                                                                true,
                                                                false,
                                                                false,
                                                                "", false, ccscore, apiResults.ItemName, apiResults.Version, apiResults.ItemId, null);

                                                        categoriesItemsListList.add(categoriesItemsListList1);
                                                    }

                                                    // All three boolean arguments are false.
                                                    // category.selected is set only by the marking pass
                                                    // below and later by setCategorySelected.
                                                    assessmentCategories.add(new AssessmentCategory(
                                                            category.CategoryId,
                                                            category.Category,
                                                            category.Description,
                                                            category.Version,
                                                            category.Comments,
                                                            category.Url,
                                                            categoriesItemsListList,
                                                            false,
                                                            false,
                                                            false,
                                                            template.Templateid));
                                                }
                                            }
                                        }
                                    }

                                    // The template is added even when it has no categories, and
                                    // then it carries an empty category list. Its saved user
                                    // selection is carried over for the marking pass.
                                    mergeTemplates.add(new AssessmentTemplate(
                                            template.Templateid,
                                            template.Template,
                                            template.Comments,
                                            template.Description,
                                            template.Version,
                                            template.Author,
                                            template.TemplateType,
                                            template.IsActive,
                                            template.IsPurchase,
                                            template.mhiScoreList,
                                            assessmentCategories,
                                            template.UserselectedCategories,
                                            false));
                                }
                            }
                        }
                    }

                    // Mark the categories the user had already selected in each template
                    for (int h = 0; h < mergeTemplates.size(); h++) {
                        AssessmentTemplate assessmentTemplate = mergeTemplates.get(h);

                        if (assessmentTemplate != null) {
                            ArrayList<AssessmentCategory> assessmentCategories1 = new ArrayList<>();

                            if (assessmentTemplate.Categories != null) {
                                for (int j = 0; j < assessmentTemplate.Categories.size(); j++) {
                                    AssessmentCategory category = assessmentTemplate.Categories.get(j);

                                    // This only ever sets selected to true, for a category whose
                                    // id matches one in the template's saved selection. Example:
                                    // with saved ids 5 and 9 and categories 5, 7 and 9, only 5 and
                                    // 9 are marked.
                                    if (assessmentTemplate.UserselectedCategories != null) {
                                        for (int k = 0; k < assessmentTemplate.UserselectedCategories.size(); k++) {
                                            if (category.CategoryId == assessmentTemplate.UserselectedCategories.get(k).categoryId) {
                                                category.selected = true;
                                            }
                                        }
                                    }

                                    // Here j always equals the new list's current size, so this
                                    // appends and keeps the original order.
                                    assessmentCategories1.add(j, category);
                                }

                                // The template's list is replaced by a rebuilt list with the same
                                // elements in the same order.
                                assessmentTemplate.Categories = assessmentCategories1;
                            }
                        }

                        mergeTemplates.set(h, assessmentTemplate);
                    }
                }

                selectionListener = this;

                // Binding also writes the list to PrefsStore, which is where the rest of the
                // screen reads it from.
                bindAdapter(mergeTemplates, this);
            }
        } catch (NullPointerException n) {
            // Because the catch wraps the whole build, a failure part-way through discards any
            // templates already built.
            n.printStackTrace();
            bindAdapter(new ArrayList<AssessmentTemplate>(), this);
        } catch (Exception e) {
            e.printStackTrace();
            bindAdapter(new ArrayList<AssessmentTemplate>(), this);
        }
    }

    /**
     * Stores the list first, then shows it through a new adapter that reports selections to the
     * given listener. Every group is expanded, because initData consumes group clicks and leaves
     * no other way to open a group. The number of groups expanded comes from the list read back
     * from PrefsStore.
     */
    public final void bindAdapter(List<AssessmentTemplate> assessmentTemplateList, Auditable selectionListener) {
        try {
            dataManager.setMergeList(assessmentTemplateList);
            expandableList.setAdapter(new MergeCategoryAdapter(this, assessmentTemplateList, selectionListener));
            expandableList.invalidate();

            ExpandableListView listView = expandableList;
            List<AssessmentTemplate> mergeList = dataManager.getMergeList();

            for (int i = 0; i < mergeList.size(); i++) {
                listView.expandGroup(i);
            }

        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        // Groups stay expanded; clicks on a group header are consumed
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list never collapses or
                // expands the group itself.
                return true;
            }
        });

        findView(R.id.imgback)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        // The next button needs at least one selected category. The inner loop counts the
        // selected categories of each template. With no templates it stays 0 and the toast is
        // shown.
        findView(R.id.txtevent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Counts from the stored merge list, so a selection change counts only after
                    // setCategorySelected has written it back.
                    List<AssessmentTemplate> tsList = dataManager.getMergeList();

                    int selectedCount = 0;

                    for (int i = 0; i < tsList.size(); i++) {

                        AssessmentTemplate assessmentTemplate = tsList.get(i);

                        // A template whose category list is null throws here. The exception is
                        // only printed, and the screen neither moves on nor shows the toast.
                        for (int j = 0; j < assessmentTemplate.Categories.size(); j++) {

                            if (assessmentTemplate.Categories.get(j).selected) {
                                selectedCount = selectedCount + 1;
                            }
                        }
                    }

                    // Example: two templates with one and zero selected categories give a count of
                    // 1, which opens step three.
                    if (selectedCount >= 1) {
                        // Opens step three with no extras, then plays the slide-left transition.
                        openActivity(StepTwoMergeTemplateActivity.this, StepThreeTemplateActivity.class, null);
                        AppUtils.slideLeftTransition(StepTwoMergeTemplateActivity.this);
                    } else {
                        showToast("You only have Category. In order to merge, select at least one other Category.");
                    }
                } catch (NullPointerException n) {
                    n.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * groupPosition indexes the stored merge list, and index the categories of that template. An
     * index out of range throws, the exception is only printed, and nothing is changed.
     */
    public void setCategorySelected(int groupPosition, int index, boolean selected) {
        try {

            // Works on the stored list and writes it back with setMergeList, so the next button
            // sees the change.
            List<AssessmentTemplate> templateList = dataManager.getMergeList();

            if (templateList != null) {
                AssessmentTemplate assessmentTemplate = templateList.get(groupPosition);
                List<AssessmentCategory> assessmentCategoryList = assessmentTemplate.Categories;

                if (assessmentCategoryList != null) {
                    // A null category is left as it is but still written back into its slot.
                    AssessmentCategory assessmentCategory = assessmentCategoryList.get(index);

                    if (assessmentCategory != null) {
                        assessmentCategory.selected = selected;
                    }

                    assessmentCategoryList.set(index, assessmentCategory);
                    assessmentTemplate.Categories = assessmentCategoryList;
                }

                templateList.set(groupPosition, assessmentTemplate);
                dataManager.setMergeList(templateList);

                // A failure while rebuilding the view is caught separately, after the selection
                // change has already been stored.
                try {
                    // The adapter is rebuilt from the stored list instead of being updated in
                    // place. Every group is therefore expanded again, and the changed child is
                    // then selected with its group expanded.
                    expandableList.setAdapter(new MergeCategoryAdapter(this, dataManager.getMergeList(), selectionListener));
                    expandableList.invalidate();
                    ExpandableListView listView = expandableList;
                    List<AssessmentTemplate> mergeList = dataManager.getMergeList();
                    for (int i = 0; i < mergeList.size(); i++) {
                        listView.expandGroup(i);
                    }
                    listView.setSelectedGroup(groupPosition);
                    listView.setSelectedChild(groupPosition, index, true);

                } catch (NullPointerException n) {
                    n.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the dispatcher handle back first, then applies the slide-in-from-left transition.
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onInfoClicked() {
       new DialogDashboardInfo(this);
    }
}

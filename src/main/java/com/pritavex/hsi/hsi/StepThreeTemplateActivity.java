/*
 * Gathers the categories chosen for a template merge, lets the user edit them, then posts one
 * combined assessment to the server. initViews reads the merge template list from PrefsStore. It
 * marks as selected each template that has a selected category, copies item details from each
 * template's UserselectedCategories onto the matching category items, and stores the selected
 * categories as the merge categories. onResume shows those stored categories in an expanded list,
 * and clicks there open MergeAddFocusFactorsAndCategoryActivity with mode 2 for a child or mode 1
 * for txtadd. The txtevent click keeps only the selected items and calls postMergedAssessment,
 * which builds the request and scores it with buildScoreList or buildMhiScoreList.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.getmerge.AssessmentTemplate;
import com.pritavex.hsi.model.postassessmentmodel.Categories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.scoreList;

import app.adapter.AssessmentExpandableAdapter;
import app.callback.StepThreeLoadCallback;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StepThreeTemplateActivity extends Base {

    public ExpandableListView expandableList;
    public PrefsStore dataManager;
    /**
     * Passed as the second argument to the AppUtils sum helpers in both score builders.
     */
    public static final int DEFAULT_INDEX = 0;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_step_three_template;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {
        expandableList = (ExpandableListView) findView(R.id.expandable);
        dataManager = new PrefsStore(this);
        try {
            // PrefsStore is both the input and the output here. The template list is written back
            // with its selected flags, and the chosen categories go out through setMergeCategories
            // for onResume and the click handlers.
            List<AssessmentTemplate> list = dataManager.getMergeList();
            if (list != null) {


                // First pass: collects every selected category across all templates and flags the
                // template that owns it. A template with no selected category keeps its existing
                // flag.
                List<AssessmentCategory> categoryList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        if (list.get(i).Categories != null) {
                            for (int j = 0; j < list.get(i).Categories.size(); j++) {
                                AssessmentCategory assessmentCategory = list.get(i).Categories.get(j);
                                if (assessmentCategory.selected) {
                                    categoryList.add(assessmentCategory);
                                    AssessmentTemplate template = list.get(i);
                                    template.selected = true;
                                    list.set(i, template);
                                }
                            }
                        }
                    }
                }
                dataManager.setMergeList(list);

                // Second pass: flattens the items of every template's UserselectedCategories into
                // one list, which serves as the source of item details below.
                List<Categoriesitems> categoriesitems = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        if (list.get(i).UserselectedCategories != null) {
                            for (int j = 0; j < list.get(i).UserselectedCategories.size(); j++) {
                                UserselectedCategories s = list.get(i).UserselectedCategories.get(j);
                                if (s != null) {
                                    if (s.Categoriesitems != null) {
                                        for (int l = 0; l < s.Categoriesitems.size(); l++) {
                                            Categoriesitems categories = s.Categoriesitems.get(l);
                                            categoriesitems.add(categories);
                                        }

                                    }
                                }
                            }
                        }


                    }
                }

                // Third pass: fills in each item of the chosen categories from the first flattened
                // item with the same ItemId. The objects are changed in place, so categoryList
                // carries the copied values when it is stored. An item with no match keeps its own
                // values.
                List<AssessmentCategory> selected = new ArrayList<>();

                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i) != null) {
                        List<Categoriesitems> items = new ArrayList<>();
                        if (categoryList.get(i).categoriesItems != null) {
                            for (int l = 0; l < categoryList.get(i).categoriesItems.size(); l++) {
                                Categoriesitems categories = categoryList.get(i).categoriesItems.get(l);
                                if (categories != null) {
                                    for (int k = 0; k < categoriesitems.size(); k++) {
                                        if (categories.ItemId == categoriesitems.get(k).ItemId) {

                                            categories.isnew = categoriesitems.get(k).isnew;
                                            categories.IsAllFriends = categoriesitems.get(k).IsAllFriends;
                                            categories.IsAssist = categoriesitems.get(k).IsAssist;
                                            categories.Url = categoriesitems.get(k).Url;
                                            categories.IsPrivate = categoriesitems.get(k).IsPrivate;
                                            categories.improvementFlag = categoriesitems.get(k).improvementFlag;
                                            categories.relevance = categoriesitems.get(k).relevance;
                                            categories.Comments = categoriesitems.get(k).Comments;
                                            categories.currentState = categoriesitems.get(k).currentState;
                                            categories.ItemDescription = categoriesitems.get(k).ItemDescription;
                                            categories.IsShare = categoriesitems.get(k).IsShare;
                                            categories.ItemOrder = categoriesitems.get(k).ItemOrder;
                                            categories.IsEdit = categoriesitems.get(k).IsEdit;
                                            categories.noShow = categoriesitems.get(k).noShow;
                                            categories.IsCloseFriends = categoriesitems.get(k).IsCloseFriends;
                                            categories.Notes = categoriesitems.get(k).Notes;
                                            categories.IsDeleted = categoriesitems.get(k).IsDeleted;
                                            categories.ItemName = categoriesitems.get(k).ItemName;
                                            categories.Version = categoriesitems.get(k).Version;
                                            categories.IconUrl = categoriesitems.get(k).IconUrl;
                                            categories.selected = categoriesitems.get(k).selected;
                                            // Stops at the first match, so if an ItemId occurs
                                            // twice in the flattened list, the earlier entry wins.
                                            break;
                                        }

                                    }
                                    items.add(categories);

                                }
                            }


                        }
                        selected.add(categoryList.get(i));
                    }
                }


                dataManager.setMergeCategories(categoryList);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one PostAssessmentModel from the selected templates and the given categories, then
     * posts it to saveDataUrl. A null offlineassessments list sends nothing, hides the progress
     * indicator and tells the user.
     */
    private void postMergedAssessment(List<GetBaseAssessmentModel> offlineassessments, List<AssessmentCategory> categorieslist) {
        if (offlineassessments != null) {
            try {

                if (dataManager.getMergeList() != null) {

                    PostAssessmentModel postModel = new PostAssessmentModel();
                    postModel.createdOn = dataManager.getDate();
                    // The new sync version is one past the first offline assessment's. An empty
                    // list throws here, and the catch below then hides the progress indicator and
                    // shows the failure toast.
                    postModel.syncversion = (offlineassessments.get(0).syncversion + 1);
                    postModel.userId = dataManager.getId();


                    List<Templates> templatesList = new ArrayList<>();
                    if (dataManager.getMergeList() != null) {
                        for (int i = 0; i < dataManager.getMergeList().size(); i++) {
                            // Only templates flagged as selected in initViews are sent. Each one
                            // gets the given categories whose templateid equals its Templateid.
                            AssessmentTemplate template = dataManager.getMergeList().get(i);
                            if (template != null) {
                                if (template.selected) {
                                    List<Categories> catlist = new ArrayList<Categories>();
                                    for (int j = 0; j < categorieslist.size(); j++) {
                                        AssessmentCategory category = categorieslist.get(j);
                                        if (category != null) {
                                            if (template.Templateid == category.templateid) {
                                                catlist.add(buildCategories(category, template.Templateid, category.categoriesItems));

                                            }
                                        }
                                    }
                                    // Each template is wrapped with the current date, an empty
                                    // list and false. Its categories hold only the items kept by
                                    // the txtevent filter.
                                    templatesList.add(new Templates(catlist, dataManager.getDate(),
                                            new ArrayList<>(), false, template.Templateid));

                                }
                            }
                        }

                    }


                    // Prints the template list as JSON to standard output. Nothing else reads this
                    // string.
                    Gson gson = new Gson();
                    String json = gson.toJson(templatesList);
                    System.out.println(json);

                    //scorelist
                    List<Categoriesitems> scoremodel = new ArrayList<Categoriesitems>();
                    // Flattens the non-null items of all given categories into one list, which
                    // both score builders use.
                    for (int i = 0; i < categorieslist.size(); i++) {
                        AssessmentCategory category = categorieslist.get(i);
                        if (category != null) {
                            if (category.categoriesItems != null) {
                                for (int j = 0; j < category.categoriesItems.size(); j++) {
                                    Categoriesitems categoriesitems = category.categoriesItems.get(j);
                                    if (categoriesitems != null) {
                                        scoremodel.add(categoriesitems);
                                    }
                                }
                            }
                        }
                    }

                    // More than one selected template makes a merged assessment, and the single
                    // score goes on the top-level model. With exactly one template, the score goes
                    // on that template's MHIScoreList instead.
                    if (templatesList.size() > 1) {
                        ArrayList<Integer> templateids = new ArrayList<Integer>();
                        for (int i = 0; i < templatesList.size(); i++) {
                            templateids.add(templatesList.get(i).TemplateId);
                        }
                        postModel.TemplateIds = templateids;
                        postModel.IsMerged = true;
                        List<scoreList> scoreLists = new ArrayList<scoreList>();
                        List<MHIScoreList> scoreLists1 = new ArrayList<MHIScoreList>();
                        // The sort only changes the order. The sums in buildScoreList do not
                        // depend on it.
                        Collections.sort(scoremodel, Categoriesitems.sortbyweight);
                        postModel.scoreList = buildScoreList(scoremodel);

                    } else {
                        ArrayList<Integer> templateids = new ArrayList<Integer>();
                        for (int i = 0; i < templatesList.size(); i++) {
                            templateids.add(templatesList.get(i).TemplateId);
                        }
                        postModel.TemplateIds = templateids;
                        postModel.IsMerged = false;
                        List<scoreList> scoreLists = new ArrayList<scoreList>();
                        List<MHIScoreList> scoreLists1 = new ArrayList<MHIScoreList>();
                        Collections.sort(scoremodel, Categoriesitems.sortbyweight);
                        // If no template was selected, templatesList is empty and get(0) throws.
                        // The generic catch then falls through to the failure toast.
                        Templates templates = templatesList.get(0);
                        templates.MHIScoreList = buildMhiScoreList(scoremodel);
                        templatesList.set(0, templates);

                    }
                    postModel.Templates = templatesList;
                    final List<PostAssessmentModel> updatedList = new ArrayList<PostAssessmentModel>();
                    updatedList.add(postModel);

                    final Gson gson2 = new Gson();
                    // The model is sent as Gson JSON turned into a JSONObject. A parse failure
                    // raises JSONException, which is caught below.
                    String json2 = gson2.toJson(updatedList.get(0));
                    System.out.println(json2);
                    StepThreeLoadCallback callback = new StepThreeLoadCallback(StepThreeTemplateActivity.this);
                    JSONObject object = new JSONObject(json2);
                    ApiClient client = new ApiClient(this);
                    // The request goes out signed in, and the result is handled by
                    // StepThreeLoadCallback.
                    client.postAuthenticatedJson(ApiEndpoints.saveDataUrl, object, callback);

                }
                // Returning here skips hideProgress. It runs only after one of the caught
                // exceptions or for a null offline list.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        hideProgress();
        showToast("Unable to submit the assessment.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    /**
     * Scores items as a relevance-weighted value. For each item, currentState times relevance goes
     * into totals, and relevance times ten, truncated to an int, goes into the weights. The two
     * sums go to AppUtils.average, and the result is scaled by 100 and stored as a float in a
     * one-element list dated with PrefsStore's date. An empty list, or any exception, returns
     * null.
     */
    public final List<scoreList> buildScoreList(List<Categoriesitems> list) {
        try {
            if (list.size() <= 0) {
                return null;
            }

            int count = list.size();
            double[] totals = new double[count];
            int[] weightagevalues = new int[count];
            for (int i = 0; i < count; i++) {
                Categoriesitems value = list.get(i);
                double current = value.currentState;
                double weightage = value.relevance;
                double total = current * weightage;

                totals[i] = total;
                // Truncation drops fractions. Relevance 0.5 gives weight 5, but 0.25 gives 2, not
                // 2.5.
                weightagevalues[i] = (int) (10 * weightage);

            }
            double sum = AppUtils.sumDoubleArray(totals, DEFAULT_INDEX);
            int weightage = AppUtils.sumIntArray(weightagevalues, DEFAULT_INDEX);
            double average = AppUtils.average(sum, weightage);
            double score = (average * 100);

            float newScore = (float) score;
            double newtotal = AppUtils.sumDoubleArray(totals, DEFAULT_INDEX);
            int newweightage = AppUtils.sumIntArray(weightagevalues, DEFAULT_INDEX);
            List<scoreList> listss = new ArrayList<>();
            listss.add(new scoreList(newScore, dataManager.getDate()));

            return listss;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same arithmetic as buildScoreList, but the result is wrapped in an MHIScoreList. The
     * single-template branch of postMergedAssessment uses it.
     */
    public final List<MHIScoreList> buildMhiScoreList(List<Categoriesitems> list) {
        try {
            if (list.size() <= 0) {
                return null;
            }

            int count = list.size();
            double[] totals = new double[count];
            int[] weightagevalues = new int[count];
            for (int i = 0; i < count; i++) {
                Categoriesitems value = list.get(i);
                double current = value.currentState;
                double weightage = value.relevance;
                double total = current * weightage;

                totals[i] = total;
                weightagevalues[i] = (int) (10 * weightage);

            }
            double sum = AppUtils.sumDoubleArray(totals, DEFAULT_INDEX);
            int weightage = AppUtils.sumIntArray(weightagevalues, DEFAULT_INDEX);
            double average = AppUtils.average(sum, weightage);
            double score = (average * 100);

            float newScore = (float) score;
            double newtotal = AppUtils.sumDoubleArray(totals, DEFAULT_INDEX);
            int newweightage = AppUtils.sumIntArray(weightagevalues, DEFAULT_INDEX);
            List<MHIScoreList> listss = new ArrayList<>();
            listss.add(new MHIScoreList(newScore, dataManager.getDate()));

            return listss;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            // The adapter is rebuilt from the stored categories on every resume, so store writes
            // made while another screen was on top are shown. Every group is then expanded.
            if (dataManager.getMergeCategories() != null) {
                if (expandableList != null) {
                    expandableList.setAdapter(new AssessmentExpandableAdapter(StepThreeTemplateActivity.this,
                            dataManager.getMergeCategories()));
                    ExpandableListView expandableList1 = expandableList;
                    List<AssessmentCategory> categories = dataManager.getMergeCategories();
                    for (int i = 0; i < categories.size(); i++) {
                        expandableList1.expandGroup(i);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the category's name, id, isnew and isPublic flags. Userid is set to an empty string,
     * and order and progress are set to 0. The item list is assigned by reference, so the
     * Categories object shares it with the caller.
     */
    public final Categories buildCategories(AssessmentCategory c, int templateid, List<Categoriesitems> list) {
        Categories categories = new Categories();
        categories.Userid = "";
        categories.category = c.Category;
        categories.categoryOrder = 0;
        categories.isnew = c.isnew;
        categories.categoryId = c.CategoryId;
        categories.isPublic = c.isPublic;
        categories.progress = 0;
        categories.templateid = templateid;
        categories.Categoriesitems = list;
        return categories;
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public void initData() {
        if (expandableList != null) {
            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true consumes group clicks, so the groups expanded in onResume
                    // cannot be collapsed.
                    return true;
                }
            });
            expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                    // The clicked group and child positions are saved under PARENTINDEX and
                    // CHILDINDEX for the next screen. They are written only when the store holds a
                    // context.
                    if (dataManager.context != null) {
                        HsiCacheStore.putInt2(dataManager.context, "PARENTINDEX", groupPosition);
                    }
                    if (dataManager.context != null) {
                        HsiCacheStore.putInt2(dataManager.context, "CHILDINDEX", childPosition);
                    }
                    Intent intent = new Intent(StepThreeTemplateActivity.this, MergeAddFocusFactorsAndCategoryActivity.class);

                    if (dataManager.getMergeCategories() != null) {
                        // Mode 2, with the current categories as a parcelable extra, is what a
                        // child click sends. The txtadd button below sends mode 1 with no category
                        // list.
                        dataManager.setMode(2);
                        dataManager.setCid(1);
                        intent.putExtra("Mode", 2);
                        intent.putParcelableArrayListExtra("Health Science Index", dataManager.getMergeCategories());
                        startActivity(intent);
                        AppUtils.slideUpTransition(StepThreeTemplateActivity.this);
                    }

                    // Returning false leaves the click unconsumed.
                    return false;
                }
            });
        }
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findView(R.id.txtadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StepThreeTemplateActivity.this, MergeAddFocusFactorsAndCategoryActivity.class);
                if (dataManager.getMergeCategories() != null) {
                    dataManager.setMode(1);
                    dataManager.setCid(1);
                    intent.putExtra("Mode", 1);
                    startActivity(intent);
                    AppUtils.slideUpTransition(StepThreeTemplateActivity.this);

                }


            }
        });
        findView(R.id.txtevent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int count = 0;
                    List<AssessmentCategory> cats = new ArrayList<>();
                    // Keeps only the selected items of each category and counts them across all
                    // categories. A category with a null item list is left out of cats. One with
                    // no selected item is still sent, with an empty list.
                    for (int i = 0; i < dataManager.getMergeCategories().size(); i++) {

                        AssessmentCategory category = dataManager.getMergeCategories().get(i);
                        if (category != null) {
                            List<Categoriesitems> list = new ArrayList<Categoriesitems>();
                            if (category.categoriesItems != null) {
                                for (int j = 0; j < category.categoriesItems.size(); j++) {
                                    Categoriesitems categoriesitems = category.categoriesItems.get(j);
                                    if (categoriesitems != null) {
                                        if (categoriesitems.selected) {
                                            list.add(categoriesitems);
                                            count++;
                                        }
                                    }
                                }
                                // Replaces the item list on the category object read from the
                                // store with the filtered one.
                                category.categoriesItems = list;
                                cats.add(category);
                            }
                        }
                    }
                    // At least one selected item is required. The progress indicator shown here
                    // stays up after a successful post, since postMergedAssessment hides it only
                    // when nothing is posted.
                    if (count >= 1) {
                        showProgress();
                        postMergedAssessment(dataManager.getOfflineAssessmentData(), cats);
                    } else {
                        showToast("Select at least one Category.");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}

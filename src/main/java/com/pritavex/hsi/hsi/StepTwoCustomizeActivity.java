/*
 * Lets the user review and change the items of one assessment template, then saves the result both
 * as a queued post assessment and into the locally stored assessment data. initViews rebuilds the
 * chosen template's categories from the stored offline data and carries over each item's earlier
 * saved state from savedItems. It stores the result as the customize template, which onResume
 * shows in a list whose groups stay expanded. A child tap or the add button passes that template
 * to the customize screen with mode 2 or mode 1. The event button keeps only selected items,
 * requires at least one, and calls saveAssessment, which scores the items, writes both stores and
 * ends through onSyncFinished.
 */
package com.pritavex.hsi.hsi;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.historyList;

import app.util.AppUtils;
import app.adapter.CategoriesExpandableAdapter;
import app.callback.SyncCallback;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StepTwoCustomizeActivity extends Base {

    /**
     * Null when the layout has no view with id expandable; then initViews does nothing at all and
     * onResume skips the adapter.
     */
    public ExpandableListView expandableList;
    /**
     * Created at the start of initViews and used by every handler and by the static saveAssessment
     * through the activity reference; it holds the template position, customize template, original
     * categories, offline data and the post queue.
     */
    public PrefsStore sessionManager;
    /**
     * Flat list of every item in the template's UserselectedCategories, filled in initViews.
     * initViews copies their state onto rebuilt items, and saveAssessment appends their history
     * and score lists, in both cases by ItemId. It stays null when no offline data is stored.
     */
    public List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> savedItems;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_step_two_customize;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }


    @Override
    public void initViews() {
        sessionManager = new PrefsStore(this);
        // The assignment and the null test are combined; without the list view nothing below runs,
        // not even the click listeners.
        if ((this.expandableList = (ExpandableListView) this.findView(R.id.expandable)) != null) {
            try {

                // Only the first stored assessment model is read, and within it the template at
                // the stored position; an empty list or an out-of-range position throws, is caught
                // below, and leaves no new customize template stored.
                List<GetBaseAssessmentModel> offlineAssessmentData = sessionManager.getOfflineAssessmentData();
                if (offlineAssessmentData != null) {

                    templates templates = offlineAssessmentData.get(0).templates.get(sessionManager.getTemplatePositionId());
                    if (templates != null) {
                        savedItems = new ArrayList<>();
                        if (templates.UserselectedCategories != null) {
                            // Items from all user categories land in one list, so a later match
                            // uses ItemId alone, whatever category the item was in.
                            for (int x = 0; x < templates.UserselectedCategories.size(); x++) {
                                for (int y = 0; y < templates.UserselectedCategories.get(x).Categoriesitems.size(); y++) {
                                    savedItems.add(templates.UserselectedCategories.get(x).Categoriesitems.get(y));
                                }
                            }
                        }
                        // Writes the saved items as JSON to standard output; the string is not
                        // used otherwise.
                        String jS = new Gson().toJson(savedItems);
                        System.out.println(jS);

                        ArrayList<Categories> oCat = new ArrayList<>();

                        // Every template category and every item is rebuilt, so the list shows the
                        // whole template and not only what the user picked before.
                        for (int x = 0; x < templates.categories.size(); x++) {

                            com.pritavex.hsi.model.getassessmentmodel.Categories category = templates.categories.get(x);

                            List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> listCatItems = new ArrayList<>();
                            for (int y = 0; y < category.categoriesItems.size(); y++) {
                                com.pritavex.hsi.model.getassessmentmodel.Categoriesitems item = category.categoriesItems.get(y);
                                // toPostItem starts the item from the template's default values; a
                                // matching saved item then overrides many of them.
                                com.pritavex.hsi.model.postassessmentmodel.Categoriesitems it = toPostItem(item);
                                // carry the previously saved state over to the matching template item
                                for (int z = 0; z < savedItems.size(); z++) {
                                    // Only the first saved item with an equal ItemId is used.
                                    // Fields not copied here, such as the weight, the score and
                                    // history lists and the selected flag, keep what toPostItem
                                    // gave them; saveAssessment merges history and scores back in
                                    // later.
                                    if (it.ItemId == savedItems.get(z).ItemId) {
                                        it.isnew = savedItems.get(z).isnew;
                                        it.IsAllFriends = savedItems.get(z).IsAllFriends;
                                        it.IsAssist = savedItems.get(z).IsAssist;
                                        it.Url = savedItems.get(z).Url;
                                        it.IsPrivate = savedItems.get(z).IsPrivate;
                                        it.improvementFlag = savedItems.get(z).improvementFlag;
                                        it.relevance = savedItems.get(z).relevance;
                                        it.Comments = savedItems.get(z).Comments;
                                        it.currentState = savedItems.get(z).currentState;
                                        it.ItemDescription = savedItems.get(z).ItemDescription;
                                        it.IsShare = savedItems.get(z).IsShare;
                                        it.ItemOrder = savedItems.get(z).ItemOrder;
                                        it.IsEdit = savedItems.get(z).IsEdit;
                                        it.noShow = savedItems.get(z).noShow;
                                        it.IsCloseFriends = savedItems.get(z).IsCloseFriends;
                                        it.Notes = savedItems.get(z).Notes;
                                        it.IsDeleted = savedItems.get(z).IsDeleted;
                                        it.ItemName = savedItems.get(z).ItemName;
                                        it.Version = savedItems.get(z).Version;
                                        it.IconUrl = savedItems.get(z).IconUrl;
                                        break;
                                    }
                                }
                                listCatItems.add(it);
                            }
                            // The category holds listCatItems by reference and is tagged with this
                            // template's id.
                            oCat.add(toPostCategory(category, templates.Templateid, listCatItems));
                        }
                        // Stored, so onResume, both hand-off handlers and the event button all
                        // read the same template.
                        sessionManager.setCustomizeTemplate(oCat);
                    }
                }

            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true consumes the group tap, so the user cannot collapse a group;
                    // onResume expands them all.
                    return true;
                }
            });

            expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The tapped group and child positions are written to HsiCacheStore under
                    // PARENTINDEX and CHILDINDEX before the next screen starts; each write is
                    // skipped when the store's context is null.
                    if (sessionManager.context != null) {
                        HsiCacheStore.putInt2(sessionManager.context, "PARENTINDEX", groupPosition);
                    }
                    if (sessionManager.context != null) {
                        HsiCacheStore.putInt2(sessionManager.context, "CHILDINDEX", childPosition);
                    }
                    Intent intent = new Intent(StepTwoCustomizeActivity.this, CustomiseAddFocusFactorsAndCategoryActivity.class);
                    // Mode 2 marks a child tap and mode 1 the add button. The mode is both stored
                    // and passed as an extra, and the whole customize template travels as a
                    // parcelable list. Nothing opens when no template is stored.
                    if (sessionManager.getCustomizeTemplate() != null) {
                        sessionManager.setMode(2);
                        sessionManager.setCid(1);
                        intent.putExtra("Mode", 2);
                        intent.putParcelableArrayListExtra("Health Science Index", sessionManager.getCustomizeTemplate());
                        startActivity(intent);
                        AppUtils.slideUpTransition(StepTwoCustomizeActivity.this);
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void onInfoClicked() {
        new DialogFindInformation(StepTwoCustomizeActivity.this);
    }


    @Override
    public void initData() {
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findView(R.id.txtadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same hand-off as a child tap, but with mode 1 and without the stored positions.
                Intent intent = new Intent(StepTwoCustomizeActivity.this, CustomiseAddFocusFactorsAndCategoryActivity.class);
                if (sessionManager.getCustomizeTemplate() != null) {
                    sessionManager.setMode(1);
                    sessionManager.setCid(1);
                    intent.putExtra("Mode", 1);
                    intent.putParcelableArrayListExtra("Health Science Index", sessionManager.getCustomizeTemplate());
                    startActivity(intent);
                    AppUtils.slideUpTransition(StepTwoCustomizeActivity.this);
                }
            }
        });

        findView(R.id.txtevent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds two lists from the stored template: categories, with post items that keep
                // only the selected ones, and originalCategories, with get-model items that keep
                // every non-null item, selected or not. A category whose item list is null goes
                // into neither list.
                try {
                    ArrayList<Categories> categories = new ArrayList<>();
                    ArrayList<com.pritavex.hsi.model.getassessmentmodel.Categories> originalCategories = new ArrayList<>();
                    int selectedCount = 0;
                    // getCustomizeTemplate is called for the size and again on each pass; a null
                    // template throws, is caught below, and nothing is saved.
                    for (int x = 0; x < sessionManager.getCustomizeTemplate().size(); x++) {
                        Categories category = sessionManager.getCustomizeTemplate().get(x);
                        if (category != null) {
                            List<Categoriesitems> items = new ArrayList<>();
                            List<com.pritavex.hsi.model.getassessmentmodel.Categoriesitems> itemList = new ArrayList<>();
                            if (category.Categoriesitems != null) {
                                for (int y = 0; y < category.Categoriesitems.size(); y++) {
                                    Categoriesitems catItem = category.Categoriesitems.get(y);
                                    if (catItem != null) {
                                        // only selected items are kept in the category
                                        if (catItem.selected) {
                                            items.add(catItem);
                                            selectedCount++;
                                        }
                                        // Unselected items still go into itemList, so the stored
                                        // original categories keep the whole template.
                                        com.pritavex.hsi.model.getassessmentmodel.Categoriesitems catSubItem =
                                                new com.pritavex.hsi.model.getassessmentmodel.Categoriesitems(
                                                        catItem.ItemId,
                                                        catItem.ItemName,
                                                        catItem.ItemDescription,
                                                        catItem.Version,
                                                        catItem.Comments,
                                                        catItem.Url,
                                                        catItem.CategoryId,
                                                        catItem.IconUrl,
                                                        catItem.relevance,
                                                        catItem.currentState);
                                        itemList.add(catSubItem);
                                    }
                                }
                                // This replaces the item list on the category object returned by
                                // getCustomizeTemplate, so the posted category holds only selected
                                // items. A category with none selected is still added, with an
                                // empty list.
                                category.Categoriesitems = items;
                                categories.add(category);

                                // Only the id, the name and the full item list are carried; the
                                // four other values are empty strings.
                                com.pritavex.hsi.model.getassessmentmodel.Categories category1 =
                                        new com.pritavex.hsi.model.getassessmentmodel.Categories(
                                                category.categoryId,
                                                category.category,
                                                "",
                                                "",
                                                "",
                                                "",
                                                itemList);

                                originalCategories.add(category1);
                            }
                        }
                    }

                    // Writes the filtered categories as JSON to standard output.
                    String json1 = new Gson().toJson(categories);
                    System.out.println(json1);

                    // Example: three categories with 0, 2 and 1 selected items give selectedCount
                    // 3 and the save runs; with nothing selected the count is 0 and only the toast
                    // appears.
                    if (selectedCount >= 1) {
                        showProgressDialog(StepTwoCustomizeActivity.this);
                        // The originals must be stored before saveAssessment, which reads them
                        // back through getCategoryOriginal as the template's new category list.
                        sessionManager.setCategoryOriginal(originalCategories);
                        StepTwoCustomizeActivity activity = StepTwoCustomizeActivity.this;
                        saveAssessment(activity, activity.sessionManager.getOfflineAssessmentData(), categories);
                        return;
                    }
                    showToast("Select at least one Category.");
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs in order: builds and queues a post model, builds the user's selected categories with
     * history, updates the first stored assessment model, then finishes through a sync or
     * onSyncFinished. It is static but reads the activity's sessionManager and savedItems, so
     * initViews must have run. Any exception hides the progress dialog and leaves the user on this
     * screen.
     */
    public static void saveAssessment(StepTwoCustomizeActivity activity, List<GetBaseAssessmentModel> data, List<Categories> categories) {
        try {

            PostAssessmentModel postModel = new PostAssessmentModel();

            postModel.createdOn = activity.sessionManager.getDate();
            postModel.IsMerged = false;
            postModel.scoreList = null;
            // The post's sync version is one past that of the first stored model, e.g. 4 gives 5;
            // data must not be empty.
            postModel.syncversion = data.get(0).syncversion + 1;
            postModel.userId = activity.sessionManager.getId();
            ArrayList<Integer> intList = new ArrayList<>();
            intList.add(data.get(0).templates.get(activity.sessionManager.getTemplatePositionId()).Templateid);
            postModel.TemplateIds = intList;


            ArrayList<Templates> listTemplates = new ArrayList<>();


            Templates template1 = new Templates();
            template1.Categories = categories;
            template1.isSubCatgoryOrderChange = false;
            template1.createdOn = activity.sessionManager.getDate();
            template1.TemplateId = data.get(0).templates.get(activity.sessionManager.getTemplatePositionId()).Templateid;

            // Items of all categories are gathered into one list for scoring; null categories,
            // null item lists and null items are skipped.
            List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> items = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                Categories category = categories.get(i);
                if (category != null) {
                    if (category.Categoriesitems != null) {
                        for (int j = 0; j < category.Categoriesitems.size(); j++) {
                            Categoriesitems overallItemList = category.Categoriesitems.get(j);
                            if (overallItemList != null) {
                                items.add(overallItemList);
                            }
                        }
                    }
                }
            }

            List<CScoreList> sList = new ArrayList<>();
            List<historyList> hList = new ArrayList<>();
            // items is sorted in place with the sortbyweight comparator before scoring; the later
            // computeAssessment call gets the same list.
            Collections.sort(items, com.pritavex.hsi.model.postassessmentmodel.Categoriesitems.sortbyweight);


            // Gives null when items is empty, and the template's MHIScoreList is then null.
            List<MHIScoreList> list = activity.computeScoreList(items);

            template1.MHIScoreList = list;


            listTemplates.add(template1);

            postModel.Templates = listTemplates;

            ArrayList<PostAssessmentModel> oList = new ArrayList<>();
            oList.add(postModel);

            // The JSON is made here, before the history and score lists are attached to the items
            // further down, and saved as the latest post assessment.
            String jS = new Gson().toJson(oList.get(0));
            System.out.println(jS);

            activity.sessionManager.setPostAssessment(jS);

            // The post is appended to the stored queue of offline posts, or starts a new queue
            // when none is stored.
            List<PostAssessmentModel> xList = activity.sessionManager.getPostOfflineAssessments();
            if (xList != null) {
                xList.addAll(oList);
                activity.sessionManager.setPostOfflineAssessments(xList);
            } else {
                activity.sessionManager.setPostOfflineAssessments(oList);
            }


            ArrayList<UserselectedCategories> userselectedCategories = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                Categories category = categories.get(i);
                if (category != null) {
                    ArrayList<Categoriesitems> catItems = new ArrayList<>();

                    // Categories with no selected items are left out here, although they stay in
                    // the post model's category list.
                    if (category.Categoriesitems != null && category.Categoriesitems.size() > 0) {
                        for (int j = 0; j < category.Categoriesitems.size(); j++) {
                            Categoriesitems catItem = category.Categoriesitems.get(j);

                            // new entry first, followed by the saved history of the same item
                            ArrayList<historyList> hisList = new ArrayList<>();
                            // Each list starts with this save's entry, dated now and holding the
                            // item's current Weight. The saved item's older entries follow, so
                            // index 0 is this save's entry.
                            hisList.add(new historyList(activity.sessionManager.getDate(), catItem.Weight, false));

                            ArrayList<CScoreList> scoreLists = new ArrayList<>();
                            scoreLists.add(new CScoreList(catItem.Weight, activity.sessionManager.getDate()));

                            // The saved item is matched by ItemId, and only the first match
                            // counts; an item the user never saved gets only the single new entry.
                            for (int z = 0; z < activity.savedItems.size(); z++) {
                                if (catItem.ItemId == activity.savedItems.get(z).ItemId) {
                                    if (activity.savedItems.get(z).historyList != null) {
                                        hisList.addAll(activity.savedItems.get(z).historyList);
                                    }
                                    if (activity.savedItems.get(z).scoreList != null) {
                                        scoreLists.addAll(activity.savedItems.get(z).scoreList);
                                    }
                                    break;
                                }
                            }
                            // These lists are set on the same item objects the post template
                            // refers to.
                            catItem.historyList = hisList;
                            catItem.scoreList = scoreLists;
                            catItems.add(catItem);
                        }

                        // Carries the category's id, name, order, public flag, progress, template
                        // id, user id and new flag, with the items that now include history.
                        userselectedCategories.add(new UserselectedCategories(category.categoryId,
                                category.category, category.categoryOrder,
                                category.isPublic, category.progress, category.templateid, category.Userid, category.isnew, catItems));

                    }
                }
            }


            String jS1 = new Gson().toJson(userselectedCategories);
            System.out.println(jS1);


            // From here on, the first stored assessment model is changed in place and written
            // back.
            GetBaseAssessmentModel model = data.get(0);

            List<templates> tListG = model.templates;
            templates template = tListG.get(activity.sessionManager.getTemplatePositionId());

            // The category list becomes the originals stored by the event handler, which hold
            // every item, selected or not.
            template.categories = activity.sessionManager.getCategoryOriginal();


            List<MHIScoreList> scoreList = new ArrayList<>();
            List<CScoreList> cScoreList = new ArrayList<>();
            List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> mpScoreList;
            Collections.sort(items, com.pritavex.hsi.model.postassessmentmodel.Categoriesitems.sortbyweight);
            // The new score goes first and older scores follow, e.g. a stored list [s1, s2]
            // becomes [new, s1, s2]; with no earlier list, the result of computeAssessment is used
            // as it is.
            if (template.mhiScoreList != null) {

                mpScoreList = new ArrayList<>();
                mpScoreList.addAll(activity.computeAssessment(items));
                mpScoreList.addAll(template.mhiScoreList);

            } else {

                mpScoreList = activity.computeAssessment(items);
            }

            template.mhiScoreList = mpScoreList;


            template.UserselectedCategories = userselectedCategories;

            tListG.set(activity.sessionManager.getTemplatePositionId(), template);

            model.templates = tListG;

            ArrayList<Integer> intList1 = new ArrayList<>();
            intList1.add(template.Templateid);
            // TemplateIds is replaced by this template's id alone, and this template also becomes
            // the default.
            model.TemplateIds = intList1;


            model.IsMerged = false;
            model.defaultTemplateId = template.Templateid;

            data.set(0, model);
            // Writes the changed list back as the offline assessment data.
            activity.sessionManager.setOfflineAssessmentData(data);


            try {
                // When connected, the user friends fetch starts with a SyncCallback bound to this
                // activity; offline, the save ends at once. Either way the method returns here and
                // leaves the dialog to onSyncFinished.
                if (AppUtils.isConnected(activity)) {
                    ApiRequests.fetchUserFriends(activity, new SyncCallback(activity));
                    return;
                }
                activity.onSyncFinished();
                return;
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reached only when starting the sync throws; the dialog closes and the user stays on
            // this screen.
            activity.hideProgress();
            return;


        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.hideProgress();
    }


    /**
     * Ends a save: offline at once, or from SyncCallback once the sync ends or fails. Progress is
     * hidden and Home opens as the only activity.
     */
    public void onSyncFinished() {
        StepTwoCustomizeActivity activity = this;
        activity.hideProgress();
        Intent intent = new Intent(activity, HomeActivity.class);

        // With NEW_TASK and CLEAR_TASK together, back from Home does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);


        AppUtils.slideInFromLeft(activity);
    }

    /**
     * Turns the items into one dated score. Each item adds currentState times relevance to wdvalue
     * and relevance times 10, cut to an int, to confvalue. AppUtils.average gets the
     * sumDoubleArray and sumIntArray results for these arrays, each called with index 0, and that
     * result times 100 becomes the float score. Example: states 3 and 4 with relevances 0.5 and
     * 0.25 give wdvalue {1.5, 1.0} and confvalue {5, 2}. Empty input or any exception gives null.
     */
    public final List<MHIScoreList> computeScoreList(List<Categoriesitems> categories) {
        try {
            if (categories.size() > 0) {
                try {
                    int ln = categories.size();
                    double[] wdvalue = new double[ln];
                    int[] confvalue = new int[ln];

                    for (int i = 0; i < ln; i++) {
                        Categoriesitems categoriesitems = categories.get(i);
                        double y = categoriesitems.currentState;
                        double z = categoriesitems.relevance;

                        double result = y * z;
                        wdvalue[i] = result;

                        // The cast truncates: relevance 0.25 gives 2, and any relevance below 0.1
                        // gives 0.
                        confvalue[i] = (int) (z * 10);


                    }
                    int middleindex = 0;
                    double avg = AppUtils.average(AppUtils.sumDoubleArray(wdvalue, middleindex), AppUtils.sumIntArray(confvalue, middleindex));

                    avg = avg * 100;

                    float score = (float) avg;
                    double x = AppUtils.sumDoubleArray(wdvalue, middleindex);
                    double y = AppUtils.sumIntArray(confvalue, middleindex);


                    ArrayList<MHIScoreList> mpscorelist = new ArrayList<>();
                    // The result is a one-element list dated with the session date.
                    mpscorelist.add(new MHIScoreList(score, sessionManager.getDate()));
                    return mpscorelist;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        // Each resume builds a new adapter from the stored customize template, so anything another
        // screen stored in it shows on return, and then every group is expanded.
        super.onResume();
        try {
            if (sessionManager.getCustomizeTemplate() != null && expandableList != null) {
                expandableList.setAdapter(new CategoriesExpandableAdapter(StepTwoCustomizeActivity.this, sessionManager.getCustomizeTemplate()));
                for (int i = 0; i < sessionManager.getCustomizeTemplate().size(); i++) {
                    expandableList.expandGroup(i);
                }

            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // The dispatcher handles back first; then the slide-in animation is applied.
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideInFromLeft(StepTwoCustomizeActivity.this);
    }


    /**
     * Same calculation as computeScoreList, but returns the get-model score type kept in the local
     * assessment template; empty input or an exception gives null.
     */
    public final List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> computeAssessment(List<Categoriesitems> categories) {
        try {
            if (categories.size() > 0) {
                try {
                    int ln = categories.size();
                    double[] wdvalue = new double[ln];
                    int[] confvalue = new int[ln];

                    for (int i = 0; i < ln; i++) {
                        Categoriesitems categoriesitems = categories.get(i);
                        double y = categoriesitems.currentState;
                        double z = categoriesitems.relevance;

                        double result = y * z;
                        wdvalue[i] = result;

                        confvalue[i] = (int) (z * 10);


                    }
                    int middleindex = 0;
                    double avg = AppUtils.average(AppUtils.sumDoubleArray(wdvalue, middleindex), AppUtils.sumIntArray(confvalue, middleindex));

                    avg = avg * 100;

                    float score = (float) avg;
                    double x = AppUtils.sumDoubleArray(wdvalue, middleindex);
                    double y = AppUtils.sumIntArray(confvalue, middleindex);


                    ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> mpscorelist = new ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList>();
                    mpscorelist.add(new com.pritavex.hsi.model.getassessmentmodel.MHIScoreList(score, sessionManager.getDate()));
                    return mpscorelist;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;


    }

    /**
     * Each call cancels any earlier dialog, then creates a new Dialog and replaces the activity's
     * progressDialog reference.
     */
    public static void showProgressDialog(StepTwoCustomizeActivity activity) {

        if (activity.progressDialog != null)
            activity.progressDialog.cancel();
        activity.progressDialog = new Dialog(activity);
        activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.progressDialog.setContentView(R.layout.dialog_progress);
        // setupWindow gets 0 and the dialog window; the window is then sized to full width and
        // content height and centred.
        DialogWindowHelper.setupWindow(0, activity.progressDialog.getWindow());
        activity.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.progressDialog.getWindow().setGravity(Gravity.CENTER);
        // A touch outside the dialog does not close it.
        activity.progressDialog.setCanceledOnTouchOutside(false);

        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            ImageView image = (ImageView) progressDialog.findViewById(R.id.spinview);
            if (image != null) {
                // The image turns around its own centre (pivot at half its width and height), one
                // turn every 2.2 seconds, without end, at constant speed.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(2200);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                image.startAnimation(rotate);
                image.setImageResource(R.drawable.ic_eeeeeeeee);
            }
        }

        activity.progressDialog.show();

    }

    /**
     * Only the id, the name and the template id come from the inputs; order 0, progress 0, public,
     * not new and an empty user id are fixed. The items list is stored by reference.
     */
    public final Categories toPostCategory(com.pritavex.hsi.model.getassessmentmodel.Categories categories, int Templateid, List<com.pritavex.hsi.model.postassessmentmodel.Categoriesitems> items) {
        com.pritavex.hsi.model.postassessmentmodel.Categories category = new com.pritavex.hsi.model.postassessmentmodel.Categories();

        category.Userid = "";
        category.category = categories.Category;
        category.categoryOrder = 0;
        category.isnew = false;
        category.categoryId = categories.CategoryId;
        category.isPublic = true;
        category.progress = 0;
        category.templateid = Templateid;

        category.Categoriesitems = items;

        return category;
    }

    /**
     * Builds a post item from the template defaults. The weight from AppUtils.computeWeightedDelta
     * of DefaultScore and DefaultRelevance becomes the single initial score entry, dated now, and
     * also goes to the constructor, with DefaultScore cut to an int. The other constructor values
     * are constants or new empty lists.
     */
    public final com.pritavex.hsi.model.postassessmentmodel.Categoriesitems toPostItem(com.pritavex.hsi.model.getassessmentmodel.Categoriesitems categoriesitems) {

        double weight = AppUtils.computeWeightedDelta(categoriesitems.DefaultScore, categoriesitems.DefaultRelevance);

        ArrayList<CScoreList> scoreList = new ArrayList<>();
        scoreList.add(new CScoreList(weight, sessionManager.getDate()));

        return new com.pritavex.hsi.model.postassessmentmodel.Categoriesitems(new ArrayList<>(), false, false,
                categoriesitems.Url, false, "Up", categoriesitems.DefaultRelevance, categoriesitems.Comments,
                new ArrayList<>(), (int) categoriesitems.DefaultScore, categoriesitems.Description, false, 0,
                scoreList, new ArrayList<>(), false, false, categoriesitems.Categoryid, 0.0, true, false, false, "",
                false, weight, categoriesitems.ItemName, categoriesitems.Version, categoriesitems.ItemId, null);

    }
}

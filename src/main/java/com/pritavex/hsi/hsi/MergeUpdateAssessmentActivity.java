/*
 * Walks the user through every item of the templates chosen in the first cached offline
 * assessment, one item per screen, with one swipe picker for relevance and one for importance,
 * then stores the answers offline and tries to upload them. initViews flattens the cached model
 * into a list of merge items kept in PrefsStore, overlaying earlier user answers. initData wires
 * save, skip and back buttons that move currentIndex through that list, with saveItem and
 * resetItem editing entries in place. After the last item, submitAssessment queues a
 * PostAssessmentModel, folds new scores and histories into the cached offline model, and calls
 * uploadAssessment. The item list lives in PrefsStore, which each step re-reads and writes back.
 */
package com.pritavex.hsi.hsi;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogImportancesInfo;
import com.pritavex.hsi.dialog.DialogScoreInfo;
import com.pritavex.hsi.model.commonmodel.MergeUpdateCategoriesitems;
import com.pritavex.hsi.model.getassessmentmodel.Categories;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.Scorelist;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.scoreList;
import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;

import app.callback.MergeUpdateNavigationCallback;
import app.callback.MergeUpdateResponseCallback;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.hsi.listener.IndexListener;
import app.hsi.listener.ProgressListener;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import com.android.volley.VolleyError;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for updating a merged assessment; acts as its own ProgressListener and IndexListener so
 * the two picker adapters can report taps back to it.
 */
public class MergeUpdateAssessmentActivity extends Base implements ProgressListener, IndexListener {
    public RelevanceController relevancePicker;
    public RelevanceController.ViewAdapter relevanceAdapter;
    public static final int START_INDEX = 0;
    /**
     * Set to this activity in initViews and handed to the relevance adapter, so taps reach
     * onProgress.
     */
    public ProgressListener relevanceListener;
    public TextView backButton;
    public ProgressBar progressBar;
    public IndexListener importanceListener;
    public ImportanceController.ViewAdapter importanceAdapter;
    public ImportanceController importancePicker;
    public TextView progressText, saveButton, skipButton;
    public PrefsStore dataManager;
    /**
     * Bottom-sheet style dialog shown by the skip button when the user reaches the end without
     * having saved any item.
     */
    public Dialog saveDialog;
    /**
     * One-based relevance value: page index 0 of the relevance picker is stored as 1, and showItem
     * subtracts 1 again to select the page.
     */
    public int currentRelevance = 0;
    /**
     * Importance value as converted by AppUtils.indexToImportanceValue from the importance picker
     * page, copied into the item's relevance field on save.
     */
    public double currentImportance = 0.0D;
    /**
     * Position of the item on screen within the merge item list from PrefsStore; starts at 0 and
     * is moved only by the save, skip and back handlers.
     */
    public int currentIndex = 0;
    public ImageView relevanceLeftArrow, relevanceRightArrow, importanceLeftArrow, importanceRightArrow;
    /**
     * Marks the item at index as not saved and empties its score list, then writes the whole list
     * back to PrefsStore, because edits to the fetched list are not stored until set is called.
     * currentState, relevance, Weight and improvementFlag keep whatever saveItem last wrote.
     */
    public static void resetItem(MergeUpdateAssessmentActivity activity, int index) {
        List<MergeUpdateCategoriesitems> items = activity.dataManager.getMergeUpdateCategoryItems();
        MergeUpdateCategoriesitems item = items.get(index);
        // submitAssessment only sends items whose save flag is true, so clearing it removes this
        // item from the next submission.
        item.save = false;
        item.scoreList = new ArrayList<CScoreList>();
        items.set(index, item);
        activity.dataManager.setMergeUpdateCategoryItems(items);
    }
    public TextView titleView;
    public TextView descriptionView;
    public TextView skipLabel;
    public boolean submitting = false;
    /**
     * Records the current picker values on the item at index, marks it saved and persists the
     * whole list. The item's score list is replaced by a single entry holding the new score and
     * today's date from PrefsStore.
     */
    public static void saveItem(MergeUpdateAssessmentActivity activity, int index) {
        List<MergeUpdateCategoriesitems> items = activity.dataManager.getMergeUpdateCategoryItems();
        MergeUpdateCategoriesitems item = items.get(index);
        // The new score is whatever AppUtils.computeWeightedDelta returns for the one-based
        // relevance and the importance value.
        double newScore = AppUtils.computeWeightedDelta(activity.currentRelevance, activity.currentImportance);
        ArrayList<CScoreList> scoreList = new ArrayList<CScoreList>();
        scoreList.add(new CScoreList(newScore, activity.dataManager.getDate()));
        // The trend is computed from the old Weight against the new score before Weight is
        // overwritten below; moving this after that line would always compare the new score with
        // itself.
        item.improvementFlag = AppUtils.getTrend(item.Weight, newScore);
        item.save = true;
        // The relevance picker value goes into currentState and the importance value into
        // relevance; toCategoryItem and the build*Scores methods read those same fields.
        item.currentState = activity.currentRelevance;
        item.relevance = activity.currentImportance;
        item.Weight = newScore;
        item.scoreList = scoreList;
        items.set(index, item);
        activity.dataManager.setMergeUpdateCategoryItems(items);
    }
    @Override
    public void initViews() {
        // The store must exist before anything else here, since the pickers' runnables and the
        // loading below read from it.
        this.dataManager = new PrefsStore(this);
        this.relevancePicker = (RelevanceController) this.findView(R.id.rvRelevance);
        if (this.relevancePicker != null) {
            relevanceListener = this;
            // The adapter starts at position 0 and reports taps to onProgress through
            // relevanceListener.
            relevanceAdapter = new RelevanceController.ViewAdapter(this, AppUtils.getRelevanceOptions(),  0, relevanceListener);
            this.relevancePicker.setAdapter(relevanceAdapter);
            this.relevancePicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageSelected(int i) {
                    // Converts the zero-based page into the one-based relevance, so page 4 becomes
                    // relevance 5.
                    currentRelevance = i + 1;
                    Log.e("RelevanceController5", "current position IS " + i);
                    int childIndex;
                    // Greys every visible label first, then colours only the child whose tag
                    // equals the selected page, so exactly one label is highlighted; if that child
                    // is not laid out yet the loop still greys the rest.
                    for (childIndex = 0; childIndex < relevancePicker.getChildCount(); ++childIndex) {
                        ((TextView) ((LinearLayout) relevancePicker.getChildAt(childIndex)).getChildAt(0)).setTextColor(MergeUpdateAssessmentActivity.this.getResources().getColor(R.color.grey));
                    }

                    // Children are found by a tag equal to their page index; a null result means
                    // the page has no view yet, so the method stops without highlighting.
                    LinearLayout currentChild = (LinearLayout)relevancePicker.findViewWithTag(i);
                    if (currentChild == null) {
                        return;
                    }

                    ((TextView)currentChild.getChildAt(0)).setTextColor(MergeUpdateAssessmentActivity.this.getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public final void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public final void onPageScrollStateChanged(int i) {
                }
            });
        }

        this.importancePicker = (ImportanceController) this.findView(R.id.rvImportance);
        // Posted so it runs after layout, when the child tagged with the current page exists; it
        // highlights the starting importance label.
        this.importancePicker.post(new Runnable() {
            public final void run() {
                LinearLayout selectedChild = (LinearLayout)importancePicker.findViewWithTag(importancePicker.getCurrentItem());
                ((TextView)selectedChild.getChildAt(0)).setTextColor(MergeUpdateAssessmentActivity.this.getResources().getColor(R.color.commom_royal_blue));
            }
        });
        // Same highlight for the relevance picker, using currentRelevance minus 1 to turn the
        // one-based value back into a page index, and skipping it if no child has that tag yet.
        this.relevancePicker.post(new Runnable() {
            public final void run() {
                LinearLayout selectedChild = (LinearLayout)relevancePicker.findViewWithTag(currentRelevance - 1);
                if (selectedChild == null) {
                    return;
                }
                ((TextView)selectedChild.getChildAt(0)).setTextColor(MergeUpdateAssessmentActivity.this.getResources().getColor(R.color.commom_royal_blue));
            }
        });
        if (importancePicker != null) {
            importanceListener = this;
            // The importance adapter reports taps through importanceListener to onIndexSelected.
            importanceAdapter = new ImportanceController.ViewAdapter(this, AppUtils.getImportanceOptions(),  0, importanceListener);
            importancePicker.setAdapter(importanceAdapter);
            importancePicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageSelected(int i) {
                    // Page index is turned into the stored importance value by
                    // AppUtils.indexToImportanceValue; the reverse mapping used in showItem is
                    // AppUtils.importanceToIndex.
                    currentImportance = AppUtils.indexToImportanceValue(i);
                    int childIndex;
                    for (childIndex = 0; childIndex < importancePicker.getChildCount(); ++childIndex) {
                        ((TextView) ((LinearLayout) importancePicker.getChildAt(childIndex)).getChildAt(0)).setTextColor(MergeUpdateAssessmentActivity.this.getResources().getColor(R.color.grey));
                    }
                    LinearLayout currentChild = (LinearLayout)importancePicker.findViewWithTag(i);
                    if (currentChild == null) {
                        return;
                    }
                    ((TextView)currentChild.getChildAt(0)).setTextColor(MergeUpdateAssessmentActivity.this.getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public final void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public final void onPageScrollStateChanged(int i) {
                }
            });
        }
        titleView = (TextView) findView(R.id.tvSubcategoryTitle);
        descriptionView = (TextView)findView(R.id.tvSubcategoryDescription);
        progressText = (TextView) findView(R.id.txtchildcount);
        skipLabel = (TextView) findView(R.id.txtskiplebel);
        backButton = (TextView) findView(R.id.tvBack);
        progressBar = (ProgressBar) findView(R.id.pb);
        // Window feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before
        // setContentView or the dialog throws.
        saveDialog = new Dialog(this, R.style.DialogSlideAnim);
        this.saveDialog.requestWindowFeature(1);
        this.saveDialog.setContentView(R.layout.dialog_saveassessment);
        DialogWindowHelper.setupWindow(0, this.saveDialog.getWindow());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog as tall as its
        // content; gravity 17 is Gravity.CENTER.
        this.saveDialog.getWindow().setLayout(-1, -2);
        this.saveDialog.getWindow().setGravity(17);
        this.saveDialog.setCanceledOnTouchOutside(true);
        ((TextView) this.saveDialog.findViewById(R.id.txtcancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveDialog.cancel();
            }
        });

        this.saveButton = (TextView) findView(R.id.tvSave);
        this.skipButton = (TextView) findView(R.id.tvSkip);
        relevanceLeftArrow = (ImageView) findView(R.id.ivRelevanceLeft);
        relevanceRightArrow = (ImageView) findView(R.id.ivRelevanceRight);
        importanceLeftArrow = (ImageView) findView(R.id.ivImportanceLeft);
        importanceRightArrow = (ImageView) findView(R.id.ivImportanceRight);
        try {
            // Only the first cached offline assessment is used; an empty cache throws here and the
            // catch at the end leaves the screen without items.
            GetBaseAssessmentModel data = (GetBaseAssessmentModel) dataManager.getOfflineAssessmentData().get(0);
            if (data != null) {
                ArrayList<MergeUpdateCategoriesitems> items = new ArrayList<MergeUpdateCategoriesitems>();
                // Walks TemplateIds in order and, for each, the template with that id, so the
                // merge list is ordered by chosen template, then category, then item. A template
                // id listed twice adds its items twice.
                for (int i = 0; i < data.TemplateIds.size(); i++) {
                    for (int j = 0; j < data.templates.size(); j++) {
                        // Boxed Integer from TemplateIds against the template's id.
                        if (data.TemplateIds.get(i) == data.templates.get(j).Templateid) {
                            for (int k = 0; k < data.templates.get(j).categories.size(); k++) {
                                Categories category = data.templates.get(j).categories.get(k);
                                for (int l = 0; l < category.categoriesItems.size(); l++) {
                                    // Each template item becomes a fresh, unsaved merge item
                                    // carrying its category id, category name and template id,
                                    // which submitAssessment later uses to regroup saved items.
                                    items.add(toMergeItem(category.categoriesItems.get(l), category.CategoryId, category.Category, data.templates.get(j).Templateid));
                                }
                            }
                        }
                    }
                }

                // Second pass: for every merge item, search the user-selected categories of each
                // chosen template for an item with the same ItemId and copy the user's previous
                // answers over the template defaults.
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < data.TemplateIds.size(); j++) {
                        for (int k = 0; k < data.templates.size(); k++) {
                            if (data.TemplateIds.get(j) == data.templates.get(k).Templateid) {
                                for (int l = 0; l < data.templates.get(k).UserselectedCategories.size(); l++) {
                                    UserselectedCategories category = data.templates.get(k).UserselectedCategories.get(l);
                                    for (int m = 0; m < category.Categoriesitems.size(); m++) {
                                        Categoriesitems item = category.Categoriesitems.get(m);
                                        // Matching is by ItemId alone across all chosen templates,
                                        // so if several user-selected items share an id the last
                                        // one found wins.
                                        if (items.get(i).ItemId == item.ItemId) {
                                            MergeUpdateCategoriesitems mItem = items.get(i);
                                            if (mItem != null) {
                                                mItem.currentState = item.currentState;
                                                mItem.relevance = item.relevance;
                                                mItem.IsPrivate = item.IsPrivate;
                                                mItem.isnew = item.isnew;
                                                mItem.IsEdit = item.IsEdit;
                                                mItem.IsDeleted = item.IsDeleted;
                                                mItem.IsAllFriends= item.IsAllFriends;
                                                mItem.noShow = item.noShow;
                                                mItem.IsShare = item.IsShare;
                                                mItem.IsAssist = item.IsAssist;
                                                mItem.IsCloseFriends = item.IsCloseFriends;
                                                mItem.IconUrl  = item.IconUrl;
                                                mItem.Version = item.Version;
                                                mItem.ItemName= item.ItemName;
                                                mItem.Notes = item.Notes;
                                                mItem.ItemOrder = item.ItemOrder;
                                                mItem.ItemDescription = item.ItemDescription;
                                                mItem.GapScorePercentage = item.GapScorePercentage;
                                                mItem.Comments= item.Comments;
                                                mItem.Url=item.Url;
                                                mItem.improvementFlag=item.improvementFlag;
                                                // Only items the user had answered before are
                                                // flagged selected; showItem hides the skip label
                                                // for them and shows it for the rest.
                                                mItem.selected = true;
                                                items.set(i, mItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The built list replaces any list left from an earlier visit, so each time the
                // screen opens it starts from the cached model.
                this.dataManager.setMergeUpdateCategoryItems(items);

                Gson gson = new Gson();
                String json = gson.toJson(items);
                System.out.println(json);
            }

            // The bar's maximum is the item count so updateProgress can set progress to index plus
            // 1; for 12 items the bar ends at 12 of 12.
            this.progressBar.setMax(this.dataManager.getMergeUpdateCategoryItems().size());
            this.updateProgress(0);

            List<MergeUpdateCategoriesitems> datas = this.dataManager.getMergeUpdateCategoryItems();
            // currentIndex is 0 here on a fresh activity, so the first item is shown.
            int index = this.currentIndex;

            if (datas != null) {
                try {
                    this.showItem(datas, index);
                    this.updateProgress(index);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the single combined score sent with a merged submission spanning several templates.
     * Each item contributes currentState times relevance to one sum and relevance times 10,
     * truncated to int, to another. For items (8, 0.5) and (6, 1.0) the sums are 4.0 + 6.0 = 10.0
     * and 5 + 10 = 15, which go to AppUtils.average; its result times 100 becomes the score, dated
     * with PrefsStore's date. An empty list or any exception gives null.
     */
    public final List<scoreList> buildPostScores(List<Categoriesitems> items) {
        try {
            if (items.size() > 0) {
                double[] newScores = new double[items.size()];
                int[] newRelevances = new int[items.size()];

                for(int index = 0; index < newScores.length; ++index) {
                    Categoriesitems item = items.get(index);
                    // currentState is the one-based relevance picker value saved by saveItem.
                    double newScore = (double)item.currentState;
                    double newRelevance = item.relevance;
                    newScore *= newRelevance;
                    newScores[index] = newScore;
                    // The cast truncates, so an importance of 0.55 counts as 5, not 5.5.
                    newRelevances[index] = (int)(newRelevance * (double)10);
                }

                // Multiplying by 100 before the float cast keeps the score in the percentage-like
                // scale the other builders also use.
                float score5 = (float)(AppUtils.average(AppUtils.sumDoubleArray(newScores, 0), AppUtils.sumIntArray(newRelevances, 0)) * 100.0);
                AppUtils.sumDoubleArray(newScores, 0);
                AppUtils.sumIntArray(newRelevances, 0);
                ArrayList<scoreList> scores = new ArrayList<scoreList>();
                scores.add(new scoreList(score5, dataManager.getDate()));
                return scores;
            } else {
                // Callers that addAll this result must expect null for an empty list.
                return null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same calculation as buildPostScores, wrapped in the cached-model Scorelist type so it can be
     * prepended to the offline model's own score history in submitAssessment.
     */
    public final List<Scorelist> buildScores(List<Categoriesitems> items) {
        try {
            if (items.size() > 0) {
                double[] newScores = new double[items.size()];
                int[] newRelevances = new int[items.size()];

                for(int index = 0; index < newScores.length; ++index) {
                    Categoriesitems item = items.get(index);
                    double newScore = (double)item.currentState;
                    double newRelevance = item.relevance;
                    newScore *= newRelevance;
                    newScores[index] = newScore;
                    newRelevances[index] = (int)(newRelevance * (double)10);
                }

                float score5 = (float)(AppUtils.average(AppUtils.sumDoubleArray(newScores, 0), AppUtils.sumIntArray(newRelevances, 0)) * 100.0);
                AppUtils.sumDoubleArray(newScores, 0);
                AppUtils.sumIntArray(newRelevances, 0);
                ArrayList<Scorelist> scores = new ArrayList<Scorelist>();
                scores.add(new Scorelist(score5, dataManager.getDate()));
                return scores;
            } else {
                return null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Same calculation again, wrapped in the post-model MHIScoreList type used for a
     * single-template submission's template score list.
     */
    public final List<MHIScoreList> buildPostMhiScores(List<Categoriesitems> items) {
        try {
            if (items.size() > 0) {
                double[] newScores = new double[items.size()];
                int[] newRelevances = new int[items.size()];

                for(int index = 0; index < newScores.length; ++index) {
                    Categoriesitems item = items.get(index);
                    double newScore = (double)item.currentState;
                    double newRelevance = item.relevance;
                    newScore *= newRelevance;
                    newScores[index] = newScore;
                    newRelevances[index] = (int)(newRelevance * (double)10);
                }

                float score5 = (float)(AppUtils.average(AppUtils.sumDoubleArray(newScores, 0), AppUtils.sumIntArray(newRelevances, 0)) * 100.0);
                AppUtils.sumDoubleArray(newScores, 0);
                AppUtils.sumIntArray(newRelevances, 0);
                ArrayList<MHIScoreList> scores = new ArrayList<>();
                scores.add(new MHIScoreList(score5, dataManager.getDate()));
                return scores;
            } else {
                return null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Same calculation, wrapped in the cached-model MHIScoreList type so it can be prepended to a
     * cached template's score history.
     */
    public final List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> buildMhiScores(List<Categoriesitems> items) {
        try {
            if (items.size() > 0) {
                double[] newScores = new double[items.size()];
                int[] newRelevances = new int[items.size()];

                for(int index = 0; index < newScores.length; ++index) {
                    Categoriesitems item = items.get(index);
                    double newScore = (double)item.currentState;
                    double newRelevance = item.relevance;
                    newScore *= newRelevance;
                    newScores[index] = newScore;
                    newRelevances[index] = (int)(newRelevance * (double)10);
                }

                float score5 = (float)(AppUtils.average(AppUtils.sumDoubleArray(newScores, 0), AppUtils.sumIntArray(newRelevances, 0)) * 100.0);
                AppUtils.sumDoubleArray(newScores, 0);
                AppUtils.sumIntArray(newRelevances, 0);
                ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> scores = new ArrayList<>();
                scores.add(new com.pritavex.hsi.model.getassessmentmodel.MHIScoreList(score5, dataManager.getDate()));
                return scores;
            } else {
                return null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Turns the saved merge items into a queued upload and an updated offline cache, in this
     * order: collect ids, build post categories and templates, queue the PostAssessmentModel,
     * rebuild the cached user-selected categories with score and history entries, store the cache,
     * then call uploadAssessment. The submitting flag is set first so the save and skip handlers
     * do not start a second run. Both callers only reach here once at least one item is saved.
     */
    public final void submitAssessment() {
        try {
            submitting = true;
            GetBaseAssessmentModel offlineData = (GetBaseAssessmentModel) dataManager.getOfflineAssessmentData().get(0);

            List<Integer> categoryIds = new ArrayList<>();
            List<Integer> templateIds = new ArrayList<>();

            // Collect unique category IDs and template IDs from saved items
            for (int m = 0; m < dataManager.getMergeUpdateCategoryItems().size(); m++) {
                MergeUpdateCategoriesitems item = dataManager.getMergeUpdateCategoryItems().get(m);
                // Only saved items count; skipped items or items reset by the back button add no
                // ids.
                if (item.isSave()) {
                    categoryIds.add(item.getCategoryId());
                    templateIds.add(item.getTemplateid());
                }
            }

            // Duplicates are removed so each category and template is built once, even though
            // every saved item in it added its id.
            categoryIds = AppUtils.removeDuplicates(categoryIds);
            templateIds = AppUtils.removeDuplicates(templateIds);

            List<com.pritavex.hsi.model.postassessmentmodel.Categories> categoriesList = new ArrayList<>();

            // Build the list of categories
            for (int catIndex = 0; catIndex < categoryIds.size(); catIndex++) {
                // Every unique category id is tried against every chosen template, so a category
                // id present in two templates yields one post category per template.
                for (int tmpIndex = 0; tmpIndex < templateIds.size(); tmpIndex++) {
                    if (offlineData.getTemplates() != null) {
                        for (int tplIndex = 0; tplIndex < offlineData.getTemplates().size(); tplIndex++) {
                            if (templateIds.get(tmpIndex) == offlineData.getTemplates().get(tplIndex).getTemplateid()) {
                                for (int catOfflineIndex = 0; catOfflineIndex < offlineData.getTemplates().get(tplIndex).getCategories().size(); catOfflineIndex++) {
                                    Categories cat = offlineData.getTemplates().get(tplIndex).getCategories().get(catOfflineIndex);
                                    if (cat.getCategoryId() == categoryIds.get(catIndex)) {
                                        categoriesList.add(toPostCategory(cat, offlineData.getTemplates().get(tplIndex).getTemplateid()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Shown once the ids are known; it is hidden only on the failure paths below or by the
            // upload callbacks.
            showProgress();

            List<com.pritavex.hsi.model.postassessmentmodel.Categories> categories = new ArrayList<>();
            List<Categoriesitems> categoryItems = new ArrayList<>();

            // Populate categories with their corresponding items
            for (int catIndex = 0; catIndex < categoriesList.size(); catIndex++) {
                // Items are attached to a post category by category id only, each converted twice:
                // once for the category and once for the flat categoryItems list used for scoring.
                com.pritavex.hsi.model.postassessmentmodel.Categories category = categoriesList.get(catIndex);
                List<Categoriesitems> itemsForCategory = new ArrayList<>();

                for (int itemIndex = 0; itemIndex < dataManager.getMergeUpdateCategoryItems().size(); itemIndex++) {
                    MergeUpdateCategoriesitems mergeItem = dataManager.getMergeUpdateCategoryItems().get(itemIndex);
                    if (mergeItem.isSave() && category.getCategoryId() == mergeItem.getCategoryId()) {
                        itemsForCategory.add(toCategoryItem(mergeItem));
                        categoryItems.add(toCategoryItem(mergeItem));
                    }
                }

                // Overwrites the empty list that toPostCategory gave the category.
                category.setCategoriesitems(itemsForCategory);
                categories.add(category);
            }

            List<Templates> templates = new ArrayList<>();

            // Create templates with the populated categories
            for (int tmpIndex = 0; tmpIndex < templateIds.size(); tmpIndex++) {
                // One post Templates per unique template id, with an empty score list and today's
                // date; it collects the post categories built for that template.
                for (int tplIndex = 0; tplIndex < offlineData.getTemplates().size(); tplIndex++) {
                    if (templateIds.get(tmpIndex) == offlineData.getTemplates().get(tplIndex).getTemplateid()) {
                        Templates template = new Templates();
                        template.setMHIScoreList(new ArrayList<>());
                        template.setTemplateId(offlineData.getTemplates().get(tplIndex).getTemplateid());
                        template.setCreatedOn(dataManager.getDate());

                        List<com.pritavex.hsi.model.postassessmentmodel.Categories> tempCategories = new ArrayList<>();
                        for (int catIndex = 0; catIndex < categories.size(); catIndex++) {
                            com.pritavex.hsi.model.postassessmentmodel.Categories category = categories.get(catIndex);
                            // Categories carry their template id from toPostCategory, which is
                            // what lets them be sorted back into their templates here.
                            if (offlineData.getTemplates().get(tplIndex).getTemplateid() == category.getTemplateid()) {
                                tempCategories.add(category);
                            }
                        }

                        template.setCategories(tempCategories);
                        templates.add(template);
                    }
                }
            }

            PostAssessmentModel postData = new PostAssessmentModel();
            // The queued post carries a sync version one higher than the cached model's, e.g.
            // cached 7 gives 8; uploadAssessment later restamps it.
            postData.setSyncversion(offlineData.getSyncversion() + 1);
            postData.setUserId(dataManager.getId());
            postData.setCreatedOn(dataManager.getDate());

            new ArrayList<>();
            new ArrayList<>();

            // Handle single vs multiple template cases
            if (templateIds.size() <= 1) {
                // With one template the post is not merged and the score is attached to that
                // template; with several, the post is merged and the score sits on the post
                // itself.
                postData.setIsMerged(false);
                postData.setTemplateIds(templateIds);
                Collections.sort(categoryItems, Categoriesitems.sortbyweight);
                // There is exactly one template here when one id was collected, because the
                // template loop above added one per matching id.
                Templates singleTemplate = templates.get(0);
                singleTemplate.setMHIScoreList(buildPostMhiScores(categoryItems));
                templates.set(0, singleTemplate);
                postData.setTemplates(templates);
            } else {
                // The sort by Categoriesitems.sortbyweight only reorders items; the sums that make
                // the score do not depend on order.
                postData.setIsMerged(true);
                postData.setTemplateIds(templateIds);
                postData.setTemplates(templates);
                Collections.sort(categoryItems, Categoriesitems.sortbyweight);
                postData.setScoreList(buildPostScores(categoryItems));
            }

            // The new post is appended to the posts already waiting in PrefsStore, so earlier
            // unsent submissions stay queued ahead of it.
            List<PostAssessmentModel> extraChapters = new ArrayList<>();
            extraChapters.add(postData);

            List<PostAssessmentModel> existingPosts = dataManager.getPostOfflineAssessments();

            // No queue stored yet means this post starts a new one.
            if (existingPosts != null) {
                existingPosts.addAll(extraChapters);
                this.dataManager.setPostOfflineAssessments(existingPosts);
            } else {
                this.dataManager.setPostOfflineAssessments(extraChapters);
            }

            try {
                // The cache is fetched again so the rebuilt templates below come from a separate
                // object from offlineData, which is edited in the single-template branch.
                GetBaseAssessmentModel offlineData2 = (GetBaseAssessmentModel) dataManager.getOfflineAssessmentData().get(0);
                if (offlineData2 != null) {
                    List<Categoriesitems> selectedUserItems = new ArrayList<>();

                    // Gather user selected items
                    for (int m = 0; m < templateIds.size(); m++) {
                        // Gathers every previously answered item of the chosen templates, so old
                        // score and history lists can be carried onto the new items.
                        for (int n = 0; n < offlineData2.getTemplates().size(); n++) {
                            if (templateIds.get(m) == offlineData2.getTemplates().get(n).getTemplateid()) {
                                for (int o = 0; o < offlineData2.getTemplates().get(n).getUserselectedCategories().size(); o++) {
                                    for (int p = 0; p < offlineData2.getTemplates().get(n).getUserselectedCategories().get(o).getCategoriesitems().size(); p++) {
                                        selectedUserItems.add(offlineData2.getTemplates().get(n).getUserselectedCategories().get(o).getCategoriesitems().get(p));
                                    }
                                }
                            }
                        }
                    }

                    // Rebuild the user selected categories of each template, keeping earlier history and scores
                    List<templates> updatedTemplates = new ArrayList<>();

                    for (int m = 0; m < templateIds.size(); m++) {
                        for (int n = 0; n < offlineData2.getTemplates().size(); n++) {
                            if (templateIds.get(m) == offlineData2.getTemplates().get(n).getTemplateid()) {
                                // The cached template object is reused and only its user-selected
                                // categories are replaced; other fields keep their cached values.
                                templates userTemplate = offlineData2.getTemplates().get(n);
                                List<UserselectedCategories> userCategories = new ArrayList<>();

                                // Only categories with at least one saved item this time were
                                // built, so the rebuilt list holds just those; the template's
                                // other earlier user-selected categories are not carried over.
                                for (int p = 0; p < categories.size(); p++) {
                                    com.pritavex.hsi.model.postassessmentmodel.Categories category = categories.get(p);
                                    if (categories.get(p).getTemplateid() == offlineData2.getTemplates().get(n).getTemplateid()) {
                                        List<Categoriesitems> finalItems = new ArrayList<>();

                                        for (int q = 0; q < categories.get(p).getCategoriesitems().size(); q++) {
                                            Categoriesitems item = categories.get(p).getCategoriesitems().get(q);
                                            List<historyList> itemHistories = new ArrayList<>();
                                            // The new history and score entries hold the item's
                                            // Weight and today's date, and are placed first so the
                                            // newest entry leads each list.
                                            itemHistories.add(new historyList(dataManager.getDate(), item.getWeight(), false));

                                            List<CScoreList> itemScores = new ArrayList<>();
                                            itemScores.add(new CScoreList(item.getWeight(), dataManager.getDate()));

                                            // Merge old and new data
                                            for (int r = 0; r < selectedUserItems.size(); r++) {
                                                // The first earlier item with the same ItemId
                                                // supplies the older history and scores, appended
                                                // after the new entry; break stops at that first
                                                // match.
                                                if (item.getItemId() == selectedUserItems.get(r).getItemId()) {
                                                    if (selectedUserItems.get(r).getHistoryList() != null) {
                                                        itemHistories.addAll(selectedUserItems.get(r).getHistoryList());
                                                    }
                                                    if (selectedUserItems.get(r).getScoreList() != null) {
                                                        itemScores.addAll(selectedUserItems.get(r).getScoreList());
                                                    }
                                                    // Without the break, a duplicate ItemId would append
                                                    // the same old entries twice.
                                                    break;
                                                }
                                            }

                                            item.setScoreList(itemScores);
                                            item.setHistoryList(itemHistories);
                                            finalItems.add(item);
                                        }

                                        userCategories.add(new UserselectedCategories(category.getCategoryId(), category.getCategory(), category.getCategoryOrder(), category.isPublic(), category.getProgress(), category.getTemplateid(), category.getUserid(), category.isNew(), finalItems));
                                    }
                                }
                                // The template now holds exactly the categories rebuilt above.
                                userTemplate.setUserselectedCategories(userCategories);
                                updatedTemplates.add(userTemplate);
                            }
                        }
                    }

                    Gson gson = new Gson();
                    String modifiedData = gson.toJson(updatedTemplates);
                    System.out.println(modifiedData);

                    List<GetBaseAssessmentModel> finalModelList;

                    // Handle single or multiple template score adjustments
                    if (templateIds.size() <= 1) {
                        // Single template: the new MHI score is prepended to that template's
                        // cached list and the template is written back into offlineData at its
                        // position.
                        offlineData.setMerged(false);
                        offlineData.setTemplateIds(templateIds);
                        // Ends as the position of the last cached template whose id matches; it
                        // stays 0 if none match.
                        int index = 0;
                        for (int m = 0; m < templateIds.size(); m++) {
                            for (int n = 0; n < offlineData.getTemplates().size(); n++) {
                                if (templateIds.get(m) == offlineData.getTemplates().get(n).getTemplateid()) {
                                    index = n;
                                }
                            }
                        }

                        // updatedTemplates holds one entry here, built from the same single id.
                        templates updatedTemplate = updatedTemplates.get(0);
                        Collections.sort(categoryItems, Categoriesitems.sortbyweight);

                        List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> mhiScores = new ArrayList<>();

                        // New score first, then older entries, so a template with history [A, B]
                        // becomes [new, A, B].
                        if (updatedTemplate.getMHIScoreList() != null) {
                            mhiScores.addAll(buildMhiScores(categoryItems));
                            mhiScores.addAll(updatedTemplate.getMHIScoreList());
                        } else {
                            mhiScores = buildMhiScores(categoryItems);
                        }

                        updatedTemplate.setMHIScoreList(mhiScores);
                        List<templates> existingTemplates = offlineData.getTemplates();
                        existingTemplates.set(index, updatedTemplate);
                        offlineData.setTemplates(existingTemplates);
                        // The cache is read once more and only its first element is replaced,
                        // keeping any later cached models as they were.
                        finalModelList = dataManager.getOfflineAssessmentData();
                        finalModelList.set(0, offlineData);
                    } else {
                        // Several templates: each cached template whose id matches both a chosen
                        // id and a rebuilt template is replaced by the rebuilt one, in place.
                        List<templates> finalTemplates = offlineData2.getTemplates();
                        for (int m = 0; m < templateIds.size(); m++) {
                            for (int n = 0; n < offlineData2.getTemplates().size(); n++) {
                                for (int o = 0; o < updatedTemplates.size(); o++) {
                                    templates updatedTemplate = updatedTemplates.get(o);
                                    // Both conditions must hold so a rebuilt template only lands
                                    // on the slot of the same template id.
                                    if (templateIds.get(m) == offlineData2.getTemplates().get(n).getTemplateid() && offlineData2.getTemplates().get(n).getTemplateid() == updatedTemplates.get(o).getTemplateid()) {
                                        finalTemplates.set(n, updatedTemplate);
                                    }
                                }
                            }
                        }

                        String finalData = new Gson().toJson(finalTemplates);
                        System.out.println(finalData);

                        String modData = new Gson().toJson(updatedTemplates);
                        System.out.println(modData);

                        offlineData.setMerged(true);
                        offlineData.setTemplates(finalTemplates);

                        Collections.sort(categoryItems, Categoriesitems.sortbyweight);
                        List<Scorelist> mScoreList = new ArrayList<>();

                        // The new combined score goes in front of the model-level history, the
                        // same newest-first order used for template scores.
                        if (offlineData.getScorelist() != null) {
                            mScoreList.addAll(buildScores(categoryItems));
                            mScoreList.addAll(offlineData.getScorelist());
                        } else {
                            mScoreList = buildScores(categoryItems);
                        }

                        offlineData.setScorelist(mScoreList);
                        offlineData.setTemplateIds(templateIds);
                        finalModelList = dataManager.getOfflineAssessmentData();
                        finalModelList.set(0, offlineData);
                    }

                    // The cache is stored before uploading, so the new scores are kept even when
                    // the device is offline.
                    dataManager.setOfflineAssessmentData(finalModelList);

                    // Called only on success; it returns immediately, and its callbacks hide the
                    // progress indicator on failure.
                    uploadAssessment();
                }
                // Returning here skips the hideProgress below, which is only for the failure path.
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when the inner block throws; hiding the indicator keeps the screen from
            // waiting forever.
            hideProgress();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Puts the item at index on screen: sets both pickers from the stored values, shows name and
     * description, toggles the skip label and updates the counter. An out-of-range index is caught
     * and leaves the previous item shown.
     */
    public final void showItem(List<MergeUpdateCategoriesitems> items, int index) {
        try {
            MergeUpdateCategoriesitems item = items.get(index);
            if (item != null) {
                if (relevancePicker != null) {
                    // currentState 7 becomes page 6 in the posted runnable, matching the plus-one
                    // in onPageSelected.
                    this.currentRelevance = item.currentState;
                    relevancePicker.post(new Runnable() {
                        public final void run() {
                            // Posted so the page change runs after pending layout, which the
                            // picker needs before it can move and fire onPageSelected.
                            relevancePicker.setCurrentItem(currentRelevance - 1);
                        }
                    });
                }

                if (importancePicker != null) {
                    // Stored first so the posted runnable, which reads the field later, sees this
                    // item's value.
                    this.currentImportance = item.relevance;
                    importancePicker.post(new Runnable() {
                        public final void run() {
                            // AppUtils.importanceToIndex turns the stored importance back into a
                            // page index, the reverse of indexToImportanceValue.
                            importancePicker.setCurrentItem(AppUtils.importanceToIndex(currentImportance));
                        }
                    });
                }
                if (this.titleView != null) {
                    this.titleView.setText(item.ItemName);
                }

                if (this.descriptionView != null) {
                    this.descriptionView.setText("" + item.ItemDescription);
                }
                // 8 is View.GONE and 0 is View.VISIBLE: the skip label shows only for items
                // without earlier user answers.
                if (item.selected) {
                    this.skipLabel.setVisibility(8);
                } else {
                    this.skipLabel.setVisibility(0);
                }
                this.updateProgress(index);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps a cached category as a post category with the given template id and an empty item
     * list, which submitAssessment fills; the other fields get fixed empty, zero or false values.
     */
    public final com.pritavex.hsi.model.postassessmentmodel.Categories toPostCategory(Categories category, int templateId) {
        return new com.pritavex.hsi.model.postassessmentmodel.Categories("",category.Category, 0, false, category.CategoryId, false,  0, templateId, new ArrayList());
    }

    /**
     * Converts a merge item into a post-model item for upload, copying its answers, flags, Weight
     * and score list; three list arguments start empty, and one flag is passed as literal true.
     */
    public final Categoriesitems toCategoryItem(MergeUpdateCategoriesitems mItem) {
        return new Categoriesitems(new ArrayList() , mItem.IsAllFriends, mItem.IsAssist,
                mItem.Url, mItem.IsPrivate, mItem.improvementFlag, mItem.relevance, mItem.Comments,
                new ArrayList(),
                mItem.currentState, mItem.ItemDescription, mItem.IsShare, mItem.ItemOrder,
                mItem.scoreList, new ArrayList(), mItem.IsEdit, mItem.noShow,
                mItem.CategoryId, mItem.GapScorePercentage, true, mItem.IsCloseFriends,
                mItem.isnew, mItem.Notes, mItem.IsDeleted, mItem.Weight, mItem.ItemName,
                mItem.Version, mItem.ItemId, mItem.IconUrl);
    }
    /**
     * Builds an unsaved merge item from a template item with improvementFlag "Up",
     * DefaultRelevance, and DefaultScore cast to int, which truncates so 7.9 becomes 7. It also
     * records the category id, category name and template id that submitAssessment regroups by.
     */
    public final MergeUpdateCategoriesitems toMergeItem(com.pritavex.hsi.model.getassessmentmodel.Categoriesitems item, int categoryId, String categoryName, int templateId) {
        return new MergeUpdateCategoriesitems( false,
                item.ItemId,  new ArrayList<>(), false,  false,
                item.Url,  false, "Up",  item.DefaultRelevance, item.Comments,
                new ArrayList<>(), (int) item.DefaultScore, item.Description, false, 0,
                new ArrayList<>(), new ArrayList<>(),  false,
                false, categoryId, 0.0, false, false, "", false, 0.0, item.ItemName,
                item.Version, item.IconUrl, categoryName, false, templateId);
    }

    /**
     * Lets the base class handle back first, then runs the left-slide transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }


    /**
     * Shows the information dialog for this screen.
     */
    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public void initData() {

        // Save advances by one after saving; on the last item it saves, locks all three buttons
        // and submits. The list is re-read on every tap, so the size reflects what PrefsStore
        // holds now.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Index of the last item; with 5 items it is 4, so taps at indexes 0 to 3 advance
                // and the tap at 4 submits.
                int size = dataManager.getMergeUpdateCategoryItems().size() - 1;
                if (currentIndex < size) {
                    saveItem(MergeUpdateAssessmentActivity.this, currentIndex);
                    currentIndex = currentIndex + 1;
                    showItem(dataManager.getMergeUpdateCategoryItems(), currentIndex);
                    if (currentIndex > 0) {
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clamps the index in case it ever ran past the end, so saveItem writes the
                    // last item.
                    currentIndex = size;
                    backButton.setVisibility(View.VISIBLE);

                    saveItem(MergeUpdateAssessmentActivity.this, currentIndex);
                    saveButton.setEnabled(false);
                    skipButton.setEnabled(false);
                    backButton.setEnabled(false);

                    // The flag set inside submitAssessment keeps a second tap from queueing the
                    // same post twice.
                    if (!submitting) {
                        submitAssessment();
                    }

                }

            }
        });

        // Moves the relevance picker one page left, stopping at page 0.
        relevanceLeftArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int current = relevancePicker.getCurrentItem();
                if(current > 0) {
                    relevancePicker.setCurrentItem(current - 1);
                }
            }
        });

        relevanceRightArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int current = relevancePicker.getCurrentItem();
                // Stops after page 10, so the highest page the arrow can reach is 10.
                if(current < 10) {
                    relevancePicker.setCurrentItem(current + 1);
                }
            }
        });

        importanceLeftArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int current = importancePicker.getCurrentItem();
                if(current > 0) {
                    importancePicker.setCurrentItem(current - 1);
                }
            }
        });

        importanceRightArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int current = importancePicker.getCurrentItem();
                if(current < 10) {
                    importancePicker.setCurrentItem(current + 1);
                }
            }
        });


        // Going back clears the item being left, so an answer the user backs out of is not
        // submitted, then shows the previous item with its stored values.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View like) {
                if (currentIndex > 0) {
                    // Reset happens before the index changes, so it targets the item being left.
                    resetItem(MergeUpdateAssessmentActivity.this,currentIndex);
                    currentIndex = currentIndex - 1;
                    MergeUpdateAssessmentActivity.this.showItem(dataManager.getMergeUpdateCategoryItems(), currentIndex);
                    // On reaching the first item that item is cleared too and the back button
                    // hidden; further back items are left saved.
                    if (currentIndex == 0) {
                        backButton.setVisibility(View.GONE);
                        resetItem(MergeUpdateAssessmentActivity.this,currentIndex);
                    } else {
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    resetItem(MergeUpdateAssessmentActivity.this,0);
                    currentIndex = 0;
                    backButton.setVisibility(View.GONE);
                }
            }
        });
        // Skip moves on without saving. On the last item it submits only if some item was saved,
        // otherwise it shows saveDialog instead.
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int size = dataManager.getMergeUpdateCategoryItems().size() - 1;
                // Uses >= so an index already at or past the last item is clamped before checking.
                if (currentIndex >= size) {
                    currentIndex = size;
                    boolean submit = false;
                    // Stops at the first saved item; one is enough for submitAssessment to have
                    // something to send.
                    for (int i = 0; i < dataManager.getMergeUpdateCategoryItems().size(); i++) {
                        if (dataManager.getMergeUpdateCategoryItems().get(i).save) {
                            submit = true;
                            break;
                        }
                    }
                    if (submit) {
                        skipButton.setEnabled(false);
                        saveButton.setEnabled(false);
                        backButton.setEnabled(false);
                        if (!submitting) {
                            submitAssessment();
                        }
                    } else {
                        // The isShowing check keeps repeated taps from stacking dialogs.
                        if (!saveDialog.isShowing()) {
                            saveDialog.show();
                        }
                    }
                } else {
                    // The skipped item keeps whatever save flag it had, so an item saved earlier
                    // and then skipped past is still submitted.
                    currentIndex = currentIndex + 1;
                    showItem(dataManager.getMergeUpdateCategoryItems(), currentIndex);
                    if (currentIndex > 0) {
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findView(R.id.llScoreInfo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new DialogScoreInfo(MergeUpdateAssessmentActivity.this);
            }
        });
        findView(R.id.importanceInfo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new DialogImportancesInfo(MergeUpdateAssessmentActivity.this);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_merge_update_assessment;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    /**
     * Sends the queued posts when the device is online. A first request through
     * ApiRequests.fetchUserFriends must report a good status; then each queued post is restamped
     * with a fresh sync version and createJsonRequest sends them, with the response and navigation
     * callbacks taking over. On a bad status or an error, the cached model's sync version is
     * written back under "SYNCVERSION". Offline, the user goes home and the queue stays in
     * PrefsStore.
     */
    public final void uploadAssessment() {
        try {
            // Without a connection no request is made and nothing is removed from the queue.
            if (AppUtils.isConnected(this)) {
                ApiRequests.fetchUserFriends(this, new RequestCallback() {
                    @Override
                    public void onSuccess(String res) {
                        // ResponseParser.parseStatus decides from the response whether to continue
                        // with the upload.
                        boolean b = ResponseParser.parseStatus(res, MergeUpdateAssessmentActivity.this);
                        if (b) {
                            // The server's sync version is stored first, so the increments below
                            // start from it.
                            ResponseParser.saveSyncVersion(res, MergeUpdateAssessmentActivity.this);
                            List<PostAssessmentModel> offlineData = dataManager.getPostOfflineAssessments();
                            if (offlineData != null) {
                                for (int m = 0; m < offlineData.size(); m++) {
                                    PostAssessmentModel ass = offlineData.get(m);
                                    ass.scoreList = new ArrayList<>();
                                    // Each post takes the next version in turn: a stored version
                                    // of 4 with two queued posts gives them 5 and 6, leaving 6
                                    // stored.
                                    dataManager.setSyncVersion(dataManager.getSyncVersion() + 1);
                                    ass.syncversion = dataManager.getSyncVersion();
                                    offlineData.set(m, ass);
                                }

                                dataManager.setPostOfflineAssessments(offlineData);

                                try {
                                    // Failures to build the request hide the indicator here;
                                    // otherwise the callbacks handle the outcome.
                                    ApiRequests.createJsonRequest(MergeUpdateAssessmentActivity.this, new MergeUpdateResponseCallback(MergeUpdateAssessmentActivity.this), new MergeUpdateNavigationCallback(MergeUpdateAssessmentActivity.this));
                                } catch (NullPointerException npe) {
                                    npe.printStackTrace();
                                    hideProgress();
                                } catch (Exception npe) {
                                    npe.printStackTrace();
                                    hideProgress();
                                }

                            } else {
                                Log.d("Response", "No Any data found");
                                hideProgress();
                            }
                        } else {
                            // On a failed status the stored sync version is set back to the cached
                            // model's value, undoing any value saved by earlier attempts.
                            MergeUpdateAssessmentActivity activity = MergeUpdateAssessmentActivity.this;
                            int version = ((GetBaseAssessmentModel) dataManager.getOfflineAssessmentData().get(0)).syncversion;
                            if (activity != null) {
                                HsiCacheStore.putInt2(activity, "SYNCVERSION", version);
                            }
                            hideProgress();
                        }
                    }

                    @Override
                    public void onError(VolleyError apiError) {
                        Log.d("Response", apiError.toString());
                        MergeUpdateAssessmentActivity activity = MergeUpdateAssessmentActivity.this;
                        // Same rollback on a network error, reading the version from the first
                        // cached model.
                        int version = ((GetBaseAssessmentModel) dataManager.getOfflineAssessmentData().get(0)).syncversion;
                        if (activity != null) {
                            HsiCacheStore.putInt2(activity, "SYNCVERSION", version);
                        }
                        hideProgress();
                    }
                });
                return;
            } else {
                // NEW_TASK with CLEAR_TASK drops this screen and the rest of the back stack, so
                // back from home cannot return here.
                Intent i = new Intent(MergeUpdateAssessmentActivity.this, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                AppUtils.slideInFromLeft(MergeUpdateAssessmentActivity.this);
                return;
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception npe) {
            npe.printStackTrace();
        }
        hideProgress();
    }

    /**
     * Called by the importance adapter when a label is tapped; moving the picker fires
     * onPageSelected, which updates currentImportance and the highlight.
     */
    @Override
    public void onIndexSelected(int position) {
        if (importancePicker != null) {
            importancePicker.setCurrentItem(position);
        }
    }

    /**
     * Shows a one-based counter: index 2 with 10 items sets progress 3 and the text "3 out of 10".
     * Failures are caught so a missing view never stops navigation.
     */
    public final void updateProgress(int index) {
        try {
            this.progressBar.setProgress(index + 1);
            this.progressText.setText((index + 1) + " out of " + dataManager.getMergeUpdateCategoryItems().size());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the relevance adapter when a label is tapped; moving the picker fires
     * onPageSelected, which sets currentRelevance to index plus 1.
     */
    @Override
    public void onProgress(int index) {
        if (relevancePicker != null) {
            relevancePicker.setCurrentItem(index);
        }
    }
}

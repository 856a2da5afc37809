/*
 * Steps the user through each item of the stored assessment's active template, one at a time, and
 * collects a score and an importance value for each. initViews builds the item list in PrefsStore,
 * overlaying earlier answers, and shows the first item. The Save, Skip and Back handlers then move
 * currentIndex, using saveItem and unsaveItem to mark items in the stored list. At the last item
 * submitAssessment builds a post model, queues it with pending offline posts, and merges the new
 * scores into the offline assessment. syncAndExit then either syncs with the server or, when
 * offline, returns to the home screen.
 */
package com.pritavex.hsi.hsi;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.pritavex.hsi.model.commonmodel.UpdateCategoriesitems;
import com.pritavex.hsi.model.getassessmentmodel.Categories;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;

import app.util.AppUtils;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.callback.HomeNavigationCallback;
import app.callback.UpdateErrorCallback;
import app.hsi.listener.IndexListener;
import app.hsi.listener.ProgressListener;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import base.support.ui.window.DialogWindowHelper;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateAssessmentActivity extends Base implements ProgressListener, IndexListener {

    /**
     * Pager for the score; the page index is 0-based, so onPageSelected stores page + 1 in
     * relevanceValue.
     */
    public RelevanceController mRelevanceController;
    public ImportanceController mImportanceController;
    /**
     * Points at this activity and is handed to the relevance adapter, so the adapter's position
     * callbacks arrive in onProgress and move the pager.
     */
    public ProgressListener listener;
    /**
     * Holds the flattened item list, the offline assessment, the template position and pending
     * posts. Each step reads the list from it, changes it, and writes the whole list back.
     */
    public PrefsStore assessmentController;
    public IndexListener indexListener;
    /**
     * Used both as the "no answer" value and as index 0 into the offline assessment list.
     */
    public static final int NO_VALUE = 0;
    /**
     * 1-based score picked on the relevance pager; saveItem writes it into the item's
     * currentState, and showItem loads it back from there. Page 4 gives 5, and showItem asks for
     * page 5 - 1 = 4.
     */
    public int relevanceValue = NO_VALUE;
    /**
     * Value from AppUtils.indexToImportanceValue for the importance page; saveItem stores it in
     * the item's relevance field, and showItem maps it back with importanceToIndex.
     */
    public double importanceValue = NO_VALUE;
    /**
     * Index into the stored update item list of the item on screen; the handlers keep it in
     * 0..size-1.
     */
    public int currentIndex = 0;
    public RelevanceController.ViewAdapter relevanceAdapter;
    public ImportanceController.ViewAdapter importanceAdapter;

    public TextView subcategoryTitle;
    public TextView subcategoryDescription;
    public TextView textskip;
    public TextView childcount;
    public TextView txtback;
    public ProgressBar progressBar;
    /**
     * Built once in initViews and shown only when Skip reaches the last item and no item has been
     * saved.
     */
    public Dialog savedialog;
    public TextView txtsave;
    public TextView txtskip;
    /**
     * Set at the start of submitAssessment, and both final Save and final Skip check it, so a
     * second tap cannot submit again; it is never reset here.
     */
    public boolean isAssessmentSubmitted = false;


    public ImageView imgRelevanceLeft;
    public ImageView imgRelevanceRight;
    public ImageView imgImportanceLeft;
    public ImageView imgImportanceRight;

    @Override
    public void initViews() {
        // Created first because the template lookup, item list and progress setup below all read
        // through it.
        assessmentController = new PrefsStore(this);
        mRelevanceController = (RelevanceController) findView(R.id.rvRelevance);
        if (mRelevanceController != null) {
            listener = this;
            // Adapter starts at option 0 and reports picks through listener, which lands in
            // onProgress.
            relevanceAdapter = new RelevanceController.ViewAdapter(this, AppUtils.getRelevanceOptions(), 0, listener);
            mRelevanceController.setAdapter(relevanceAdapter);
            mRelevanceController.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions start at 0 while scores start at 1.
                    relevanceValue = position + 1;

                    Log.e("RelevanceController6", "current position IS " + position);

                    // Greys every attached page; only pages the ViewPager has laid out are
                    // children. Each is assumed to be a LinearLayout whose first child is the
                    // label.
                    for (int i = 0; i < mRelevanceController.getChildCount(); i++) {


                        LinearLayout childView = (LinearLayout) mRelevanceController.getChildAt(i);
                        TextView textView = (TextView) childView.getChildAt(0);
                        textView.setTextColor(getResources().getColor(R.color.grey));
                    }

                    // Pages are found by a tag equal to their position; when the selected page is
                    // not attached yet, nothing is highlighted.
                    LinearLayout layout = mRelevanceController.findViewWithTag(position);
                    if (layout == null)
                        return;
                    TextView textView = (TextView) layout.getChildAt(0);
                    textView.setTextColor(getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        // Posted so that the lookup runs after the current layout pass. The current relevance
        // entry is highlighted on first display.
        mRelevanceController.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the page listener, this lookup has no null guard, so it relies on the
                // current page being attached when the posted task runs.
                LinearLayout layout = mRelevanceController.findViewWithTag(mRelevanceController.getCurrentItem());

                TextView textView = (TextView) layout.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.commom_royal_blue));

            }
        });
        mImportanceController = (ImportanceController) findView(R.id.rvImportance);
        // Posted before the adapter is set below; because the task runs after initViews returns,
        // the adapter is in place by then.
        mImportanceController.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout2 = mImportanceController.findViewWithTag(mImportanceController.getCurrentItem());
                TextView importanceText = (TextView) layout2.getChildAt(0);
                importanceText.setTextColor(getResources().getColor(R.color.commom_royal_blue));
            }
        });

        if (mImportanceController != null) {
            indexListener = this;
            importanceAdapter = new ImportanceController.ViewAdapter(this, AppUtils.getImportanceOptions(), 0, indexListener);
            mImportanceController.setAdapter(importanceAdapter);
            mImportanceController.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Importance pages map to values through AppUtils instead of a simple +1, and
                    // showItem reverses this with importanceToIndex.
                    importanceValue = AppUtils.indexToImportanceValue(position);
                    Log.e("mImportanceController", "current position IS " + position);
                    for (int i = 0; i < mImportanceController.getChildCount(); i++) {

                        LinearLayout childView = (LinearLayout) mImportanceController.getChildAt(i);
                        TextView textView = (TextView) childView.getChildAt(0);
                        textView.setTextColor(getResources().getColor(R.color.grey));
                    }

                    LinearLayout layout = mImportanceController.findViewWithTag(position);
                    if (layout == null)
                        return;
                    TextView textView = (TextView) layout.getChildAt(0);
                    textView.setTextColor(getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        subcategoryTitle = (TextView) findView(R.id.tvSubcategoryTitle);
        subcategoryDescription = (TextView) findView(R.id.tvSubcategoryDescription);
        childcount = (TextView) findView(R.id.txtchildcount);
        textskip = (TextView) findView(R.id.txtskiplebel);
        txtback = (TextView) findView(R.id.tvBack);
        progressBar = (ProgressBar) findView(R.id.pb);

        // One dialog instance is reused for every final Skip with nothing saved; its cancel label
        // only closes it.
        savedialog = new Dialog(this, R.style.DialogSlideAnim);
        savedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        savedialog.setContentView(R.layout.dialog_saveassessment);
        DialogWindowHelper.setupWindow(0, savedialog.getWindow());
        savedialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        savedialog.getWindow().setGravity(Gravity.CENTER);
        // A tap outside also closes it, without any other action.
        savedialog.setCanceledOnTouchOutside(true);
        TextView txtskipdn = savedialog.findViewById(R.id.txtcancel);
        txtskipdn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedialog.cancel();

            }
        });

        txtsave = (TextView) findView(R.id.tvSave);
        txtskip = (TextView) findView(R.id.tvSkip);

        imgRelevanceLeft = (ImageView) findView(R.id.ivRelevanceLeft);
        imgRelevanceRight = (ImageView) findView(R.id.ivRelevanceRight);
        imgImportanceLeft = (ImageView) findView(R.id.ivImportanceLeft);
        imgImportanceRight = (ImageView) findView(R.id.ivImportanceRight);

        // Any failure while rebuilding the list, such as an empty offline store, is only logged.
        // The screen then keeps whatever item list the store already holds.
        try {
            // Only the first stored assessment is used, here and in submitAssessment.
            GetBaseAssessmentModel BaseAssessmentModel = assessmentController.getOfflineAssessmentData().get(0);
            if (BaseAssessmentModel != null) {
                // Records the index of the template whose id equals defaultTemplateId. If several
                // match, the last wins; if none match, the stored position keeps its earlier
                // value.
                for (int i = 0; i < BaseAssessmentModel.templates.size(); i++) {

                    if (BaseAssessmentModel.defaultTemplateId == BaseAssessmentModel.templates.get(i).Templateid) {
                        assessmentController.setTemplatePositionId(i);
                    }
                }


                // Flattens every item of every category of the chosen template into one list, in
                // category then item order. Each entry carries its category id and name from
                // toUpdateItem.
                List<UpdateCategoriesitems> updateCategoriesitems = new ArrayList<>();
                for (int s = 0; s < BaseAssessmentModel.templates.get(assessmentController.getTemplatePositionId()).categories.size(); s++) {
                    Categories categories = BaseAssessmentModel.templates.get(assessmentController.getTemplatePositionId()).categories.get(s);
                    for (int c = 0; c < categories.categoriesItems.size(); c++) {
                        updateCategoriesitems.add(toUpdateItem(categories.categoriesItems.get(c), categories.CategoryId, categories.Category));
                    }
                }


                // Overlays earlier answers by scanning every user-selected item for each flattened
                // item with the same ItemId. When two selected items share an ItemId, the later
                // one's values remain.
                for (int i = 0; i < updateCategoriesitems.size(); i++) {
                    for (int s = 0; s < BaseAssessmentModel.templates.get(assessmentController.getTemplatePositionId()).UserselectedCategories.size(); s++) {
                        UserselectedCategories userselectedCategories1 = BaseAssessmentModel.templates.get(assessmentController.getTemplatePositionId()).UserselectedCategories.get(s);
                        for (int c = 0; c < userselectedCategories1.Categoriesitems.size(); c++) {
                            Categoriesitems categoriesitems = userselectedCategories1.Categoriesitems.get(c);
                            if (updateCategoriesitems.get(i).ItemId == categoriesitems.ItemId) {
                                UpdateCategoriesitems categoriesitems2 = updateCategoriesitems.get(i);
                                if (categoriesitems2 != null) {

                                    // The earlier score goes into currentState and the earlier
                                    // importance into relevance, the same fields saveItem fills.
                                    categoriesitems2.currentState = categoriesitems.currentState;
                                    categoriesitems2.relevance = categoriesitems.relevance;
                                    categoriesitems2.IsPrivate = categoriesitems.IsPrivate;
                                    categoriesitems2.isnew = categoriesitems.isnew;
                                    categoriesitems2.IsEdit = categoriesitems.IsEdit;
                                    categoriesitems2.IsDeleted = categoriesitems.IsDeleted;
                                    categoriesitems2.IsAllFriends = categoriesitems.IsAllFriends;
                                    categoriesitems2.noShow = categoriesitems.noShow;
                                    categoriesitems2.IsShare = categoriesitems.IsShare;
                                    categoriesitems2.IsAssist = categoriesitems.IsAssist;
                                    categoriesitems2.IsCloseFriends = categoriesitems.IsCloseFriends;
                                    categoriesitems2.IconUrl = categoriesitems.IconUrl;

                                    categoriesitems2.Version = categoriesitems.Version;
                                    categoriesitems2.ItemName = categoriesitems.ItemName;
                                    categoriesitems2.Notes = categoriesitems.Notes;
                                    categoriesitems2.ItemOrder = categoriesitems.ItemOrder;
                                    categoriesitems2.ItemDescription = categoriesitems.ItemDescription;
                                    categoriesitems2.GapScorePercentage = categoriesitems.GapScorePercentage;
                                    categoriesitems2.Comments = categoriesitems.Comments;
                                    categoriesitems2.Url = categoriesitems.Url;
                                    categoriesitems2.improvementFlag = categoriesitems.improvementFlag;
                                    // Marks the item as answered before, which makes showItem hide
                                    // the skip label for it.
                                    categoriesitems2.selected = true;
                                    updateCategoriesitems.set(i, categoriesitems2);
                                }
                            }
                        }

                    }
                }
                // From here on every step reads the item list from the store, not from this local
                // list.
                assessmentController.setUpdateCategoryItems(updateCategoriesitems);
            }

            // Bar max is the item count and updateProgress sets position + 1, so the last item
            // fills the bar.
            progressBar.setMax(assessmentController.getUpdateCategoryItems().size());
            updateProgress(NO_VALUE);
            List<UpdateCategoriesitems> updateCategoriesitems = assessmentController.getUpdateCategoryItems();
            // showItem loads the pagers and text for the item at currentIndex, which is 0 on first
            // display.
            if (updateCategoriesitems != null) {
                try {
                    showItem(updateCategoriesitems, currentIndex);
                    updateProgress(currentIndex);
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

    // Weighted average of score times importance over the given items, scaled to a percentage
    public final List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> buildMhiScores(List<Categoriesitems> items) {
        // Returns null for an empty list and also when any exception is caught, so callers get
        // either null or a one-entry list.
        try {
            if (items.size() <= 0) {
                return null;
            }
            double[] relScr = new double[items.size()];
            int[] totRel = new int[items.size()];
            for (int a = 0; a < relScr.length; a++) {
                Categoriesitems item = items.get(a);
                // Score times importance for one item; an item with score 8 and importance 0.5
                // gives 4.0.
                relScr[a] = item.currentState * item.relevance;
                // Importance scaled by 10 and truncated, so 0.5 gives 5 and 0.55 also gives 5.
                totRel[a] = (int) (item.relevance * 10);
            }
            // With the items 8/0.5 and 6/1.0, the sums passed to AppUtils.average are 10.0 and 15,
            // and the result is scaled by 100.
            float mhiScore = (float) (AppUtils.average(AppUtils.sumDoubleArray(relScr, 0), AppUtils.sumIntArray(totRel, 0)) * 100);
            AppUtils.sumDoubleArray(relScr, 0);
            AppUtils.sumIntArray(totRel, 0);
            List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> scores = new ArrayList<>();
            // The single entry is dated with the store's current date.
            scores.add(new com.pritavex.hsi.model.getassessmentmodel.MHIScoreList(mhiScore, assessmentController.getDate()));
            return scores;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a fresh entry from a template item: default relevance, default score truncated to int
     * (7.9 becomes 7), and the item's texts and links. Flags are false, numbers zero, lists empty.
     * Arguments are positional, so a change to the UpdateCategoriesitems constructor must be
     * matched here.
     */
    public final UpdateCategoriesitems toUpdateItem(com.pritavex.hsi.model.getassessmentmodel.Categoriesitems src, int categoryId, String categoryName) {
        return new UpdateCategoriesitems(
                false,
                src.ItemId,
                new ArrayList<>(),
                false,
                false,
                src.Url,
                false,
                "Up",
                src.DefaultRelevance,
                src.Comments,
                new ArrayList<>(),
                (int) src.DefaultScore,
                src.Description,
                false,
                0,
                new ArrayList<>(),
                new ArrayList<>(),
                false,
                false,
                categoryId,
                0.0,
                false,
                false,
                "",
                false,
                0.0,
                src.ItemName,
                src.Version,
                src.IconUrl,
                categoryName,
                false
        );
    }

    @Override
    public void initData() {
        // Save stores the pagers' values into the current item and advances; on the last item it
        // submits instead.
        txtsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is read from the store on each tap.
                int size = assessmentController.getUpdateCategoryItems().size();

                // With 5 items, index 3 saves item 3 and shows item 4; index 4 takes the submit
                // branch.
                if (currentIndex < size - 1) {

                    saveItem(UpdateAssessmentActivity.this, currentIndex);

                    currentIndex++;

                    showItem(assessmentController.getUpdateCategoryItems(), currentIndex);

                    if (currentIndex > 0) {
                        txtback.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Progress is shown and all three buttons are disabled before submitting, so
                    // no further edits or navigation happen while the submit and sync run.
                    showProgress();
                    // Keeps the index on the last item even if it had moved past it.
                    currentIndex = size - 1;
                    txtback.setVisibility(View.VISIBLE);
                    saveItem(UpdateAssessmentActivity.this, currentIndex);
                    txtsave.setEnabled(false);
                    txtskip.setEnabled(false);
                    txtback.setEnabled(false);
                    if (!isAssessmentSubmitted) {
                        try {
                            submitAssessment(UpdateAssessmentActivity.this);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

            }
        });

        // Steps the score pager one page left, never below page 0.
        imgRelevanceLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mRelevanceController.getCurrentItem();
                if (currentItem > 0) {
                    currentItem--;
                    mRelevanceController.setCurrentItem(currentItem);
                }
            }
        });

        // Steps one page right up to page 10; ViewPager clamps requests past its last page.
        imgRelevanceRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mRelevanceController.getCurrentItem();
                if (currentItem < 10) {
                    currentItem++;
                    mRelevanceController.setCurrentItem(currentItem);
                }
            }
        });

        imgImportanceLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mImportanceController.getCurrentItem();
                if (currentItem > 0) {
                    currentItem--;
                    mImportanceController.setCurrentItem(currentItem);
                }
            }
        });

        imgImportanceRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mImportanceController.getCurrentItem();
                if (currentItem < 10) {
                    currentItem++;
                    mImportanceController.setCurrentItem(currentItem);
                }
            }
        });

        // Back clears the saved mark of the item being left, then shows the previous item. Scores
        // written by saveItem stay on the items; only the save flag and score list are cleared.
        txtback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From index 2: item 2 is unsaved and item 1 is shown. From index 1: item 1 is
                // unsaved, item 0 is shown and also unsaved, and Back is hidden.
                if (currentIndex > 0) {
                    unsaveItem(UpdateAssessmentActivity.this, currentIndex);
                    currentIndex--;
                    showItem(assessmentController.getUpdateCategoryItems(), currentIndex);

                    if (currentIndex == 0) {
                        txtback.setVisibility(View.GONE);
                        unsaveItem(UpdateAssessmentActivity.this, currentIndex);
                    } else {
                        txtback.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Already at the first item, so it is unsaved and the index stays 0.
                    currentIndex = 0;
                    unsaveItem(UpdateAssessmentActivity.this, currentIndex);
                    txtback.setVisibility(View.GONE);
                }

            }
        });
        // Skip advances without saving. On the last item it submits if any item was saved earlier,
        // and otherwise asks the user through the save dialog.
        txtskip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                int size = assessmentController.getUpdateCategoryItems().size();
                // The same bounds as Save: indices below size - 1 advance, the last one finishes.
                if (currentIndex < size - 1) {
                    currentIndex++;

                    showItem(assessmentController.getUpdateCategoryItems(), currentIndex);
                    if (currentIndex > 0) {
                        txtback.setVisibility(View.VISIBLE);
                    }

                } else {
                    currentIndex = size - 1;
                    // Stops at the first saved item, because one is enough to have something to
                    // submit.
                    boolean hasData = false;
                    for (int a = 0; a < assessmentController.getUpdateCategoryItems().size(); a++) {
                        UpdateCategoriesitems categoriesitems = assessmentController.getUpdateCategoryItems().get(a);

                        if (categoriesitems.save == true) {
                            hasData = true;
                            break;

                        }
                    }
                    // The buttons are disabled before submitting for the same reason as in Save.
                    if (hasData == true) {
                        showProgress();
                        txtskip.setEnabled(false);
                        txtsave.setEnabled(false);
                        txtback.setEnabled(false);
                        if (!isAssessmentSubmitted) {
                            try {
                                submitAssessment(UpdateAssessmentActivity.this);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        savedialog.show();
                    }


                }


            }

        });
        // The toolbar back icon follows the same path as the system back key, including the slide
        // animation.
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }

        });
        findView(R.id.llScoreInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogScoreInfo(UpdateAssessmentActivity.this);
            }
        });
        findView(R.id.importanceInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogImportancesInfo(UpdateAssessmentActivity.this);
            }
        });

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_assessment;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    /**
     * Called back by the relevance adapter with a page index, which moves the pager and so fires
     * onPageSelected.
     */
    @Override
    public void onProgress(int position) {
        if (mRelevanceController != null) {
            mRelevanceController.setCurrentItem(position);
        }
    }

    /**
     * Same as onProgress, for the importance pager.
     */
    @Override
    public void onIndexSelected(int position) {
        if (mImportanceController != null) {
            mImportanceController.setCurrentItem(position);
        }
    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    /**
     * The slide animation is applied after finishing, so it plays as this screen leaves.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    /**
     * Display is 1-based: position 0 of 12 items shows "1 out of 12" and fills one step of the
     * bar.
     */
    public final void updateProgress(final int position) {
        try {
            progressBar.setProgress(position + 1);
            childcount.setText((position + 1) + " out of " + assessmentController.getUpdateCategoryItems().size());


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the on-screen values into the item at index, marks it saved and persists the list.
     * This must run before currentIndex moves, because it reads the shared relevanceValue and
     * importanceValue.
     */
    public static void saveItem(UpdateAssessmentActivity activity, int index) {
        List<UpdateCategoriesitems> list = activity.assessmentController.getUpdateCategoryItems();
        UpdateCategoriesitems items = list.get(index);
        // New weight from the current score and importance; it becomes the item's only score
        // entry, dated with the store's date.
        double animatedValue = AppUtils.computeWeightedDelta(activity.relevanceValue, activity.importanceValue);
        CScoreList historyList = new CScoreList(animatedValue, activity.assessmentController.getDate());
        ArrayList<CScoreList> scoreList = new ArrayList<>();
        scoreList.add(historyList);
        // The trend compares the previous Weight with the new one, so it must be computed before
        // Weight is overwritten below.
        items.improvementFlag = AppUtils.getTrend(items.Weight, animatedValue);
        items.save = true;
        // The score goes into currentState and the importance into relevance; submitAssessment and
        // the score formula read them from there.
        items.currentState = activity.relevanceValue;
        items.relevance = activity.importanceValue;
        items.Weight = animatedValue;
        items.scoreList = scoreList;
        // The whole list is written back so the change reaches the store; later readers fetch the
        // list again instead of keeping a reference.
        list.set(index, items);
        activity.assessmentController.setUpdateCategoryItems(list);
    }

    /**
     * Clears only the save flag and score list. Weight, trend and stored values keep what the last
     * saveItem wrote, and showItem still displays those values.
     */
    public static void unsaveItem(UpdateAssessmentActivity activity, int index) {
        List<UpdateCategoriesitems> list = activity.assessmentController.getUpdateCategoryItems();
        UpdateCategoriesitems items = list.get(index);
        items.save = false;
        items.scoreList = new ArrayList<>();
        list.set(index, items);
        activity.assessmentController.setUpdateCategoryItems(list);
    }

    /**
     * Loads the item's stored score and importance into the fields and pagers, sets the texts and
     * updates progress. An out-of-range position is caught and leaves the screen unchanged.
     */
    public final void showItem(List<UpdateCategoriesitems> items, int position) {
        try {
            UpdateCategoriesitems model = items.get(position);

            if (model == null)
                return;


            if (mRelevanceController != null) {
                // The field is set now, and the posted task reads it when it runs, so it uses the
                // latest value.
                relevanceValue = model.currentState;
                mRelevanceController.post(new Runnable() {
                    @Override
                    public void run() {
                        // A currentState of 0 asks for page -1, which ViewPager clamps to page 0.
                        mRelevanceController.setCurrentItem(relevanceValue - 1);
                    }
                });
            }


            if (mImportanceController != null) {
                // The item's relevance field holds the importance value, as written by saveItem.
                importanceValue = model.relevance;

                mImportanceController.post(new Runnable() {
                    @Override
                    public void run() {
                        mImportanceController.setCurrentItem(AppUtils.importanceToIndex(importanceValue));
                    }
                });
            }

            if (subcategoryTitle != null) {
                subcategoryTitle.setText(model.ItemName);
            }

            if (subcategoryDescription != null) {
                subcategoryDescription.setText(model.ItemDescription + "");
            }
            // Items answered in an earlier assessment hide the skip label; new ones show it.
            if (model.selected == true) {
                textskip.setVisibility(View.GONE);
            } else {
                textskip.setVisibility(View.VISIBLE);
            }


            // Keeps the counter in step with the shown item.
            updateProgress(position);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the post model from saved items, queues it for upload, merges new scores into the
     * offline assessment and starts the sync. Each step re-reads from the store, so the saveItem
     * calls before it must already have persisted.
     */
    public static void submitAssessment(UpdateAssessmentActivity activity) {

        // Set first so that any later Save or Skip on the last item skips submitting again.
        activity.isAssessmentSubmitted = true;
        List<Integer> list = new ArrayList<>();
        // Collects the category id of every saved item; duplicates are removed next so each
        // category is built once.
        for (int i = 0; i < activity.assessmentController.getUpdateCategoryItems().size(); i++) {
            UpdateCategoriesitems items = activity.assessmentController.getUpdateCategoryItems().get(i);
            if (items.save == true) {
                list.add(items.CategoryId);
            }
        }

        List<Integer> unique = AppUtils.removeDuplicates(list);


        List<com.pritavex.hsi.model.postassessmentmodel.Categories> categories = new ArrayList<>();
        com.pritavex.hsi.model.postassessmentmodel.Categories postCategories;
        com.pritavex.hsi.model.getassessmentmodel.Categories categories2;
        // For each distinct id, scans the template's categories and creates an empty post category
        // in the order of the ids. A template category listed twice would be added twice.
        for (int i = 0; i < unique.size(); i++) {
            for (int s = 0; s < activity.assessmentController.getOfflineAssessmentData().get(NO_VALUE).templates.get(activity.assessmentController.getTemplatePositionId()).categories.size(); s++) {
                categories2 = activity.assessmentController.getOfflineAssessmentData().get(NO_VALUE).templates.get(activity.assessmentController.getTemplatePositionId()).categories.get(s);

                if (categories2.CategoryId == unique.get(i)) {
                    // Each category is stamped with the assessment's defaultTemplateId and starts
                    // with an empty item list.
                    postCategories = new com.pritavex.hsi.model.postassessmentmodel.Categories("", categories2.Category, NO_VALUE, false, categories2.CategoryId, false, NO_VALUE, activity.assessmentController.getOfflineAssessmentData().get(0).defaultTemplateId, new ArrayList<>());
                    categories.add(postCategories);
                }
            }

        }
        // Map saved update items onto their categories
        List<com.pritavex.hsi.model.postassessmentmodel.Categories> categoriesList = new ArrayList<>();
        com.pritavex.hsi.model.postassessmentmodel.Categories postCategories4;
        Categoriesitems postCategoriesitems;
        // For each post category, copies every saved update item with the same CategoryId into a
        // post item, carrying over scores, weight, flags, texts and the score list from saveItem.
        for (int s = 0; s < categories.size(); s++) {
            postCategories4 = categories.get(s);
            List<Categoriesitems> categoriesitems = new ArrayList<>();
            for (int a = 0; a < activity.assessmentController.getUpdateCategoryItems().size(); a++) {
                UpdateCategoriesitems items = activity.assessmentController.getUpdateCategoryItems().get(a);
                // Unsaved items are left out, including items answered in earlier assessments that
                // were skipped this time.
                if (items.save == true && postCategories4.categoryId == items.CategoryId) {

                    postCategoriesitems = new Categoriesitems(
                            new ArrayList<>(),
                            items.IsAllFriends,
                            items.IsAssist,
                            items.Url,
                            items.IsPrivate,
                            items.improvementFlag,
                            items.relevance,
                            items.Comments,
                            new ArrayList<>(),
                            items.currentState,
                            items.ItemDescription,
                            items.IsShare,
                            items.ItemOrder,
                            items.scoreList,
                            new ArrayList<>(),
                            items.IsEdit,
                            items.noShow,
                            items.CategoryId,
                            items.GapScorePercentage,
                            true,
                            items.IsCloseFriends,
                            items.isnew,
                            items.Notes,
                            items.IsDeleted,
                            items.Weight,
                            items.ItemName,
                            items.Version,
                            items.ItemId,
                            items.IconUrl
                    );
                    categoriesitems.add(postCategoriesitems);
                }
            }
            // Replaces the empty list created above.
            postCategories4.Categoriesitems = categoriesitems;
            categoriesList.add(postCategories4);
        }


        // Create new assess model
        PostAssessmentModel postAssessmentModel = new PostAssessmentModel();
        postAssessmentModel.IsMerged = false;
        // The version is one past the stored assessment's; syncAndExit renumbers pending posts
        // again after a successful status check.
        postAssessmentModel.syncversion = activity.assessmentController.getOfflineAssessmentData().get(NO_VALUE).syncversion + 1;
        postAssessmentModel.userId = activity.assessmentController.getId();
        // createdOn comes from the cache key "DATE", while the template uses the store's date.
        postAssessmentModel.createdOn = HsiCacheStore.getString2(activity, "DATE");
        postAssessmentModel.scoreList = null;
        Templates templates;
        templates = new Templates();
        templates.Categories = categoriesList;
        templates.isSubCatgoryOrderChange = false;
        templates.createdOn = activity.assessmentController.getDate();
        // The template id is that of the template at the stored position, the same one initViews
        // flattened.
        templates.TemplateId = activity.assessmentController.getOfflineAssessmentData().get(0).templates.get(activity.assessmentController.getTemplatePositionId()).Templateid;
        templates.MHIScoreList = null;

        List<Templates> templates1 = new ArrayList<>();
        templates1.add(templates);

        postAssessmentModel.Templates = templates1;
        // Add new template Id
        List<Integer> templateids = new ArrayList<>();
        templateids.add(activity.assessmentController.getOfflineAssessmentData().get(0).templates.get(activity.assessmentController.getTemplatePositionId()).Templateid);
        postAssessmentModel.TemplateIds = templateids;

        List<PostAssessmentModel> postAssessmentModels = new ArrayList<>();
        postAssessmentModels.add(postAssessmentModel);
        // Saved here before the score is attached below; the same objects are changed afterwards
        // in memory.
        activity.assessmentController.setAssessmentSaveData(postAssessmentModels);


        // Add mhiscore to post assessment model
        List<Categoriesitems> mselectCategoryItems = new ArrayList<>();
        // Flattens the items of every post category into one list for the score.
        for (int i = 0; i < categoriesList.size(); i++) {
            com.pritavex.hsi.model.postassessmentmodel.Categories details = categoriesList.get(i);
            for (int s = 0; s < details.Categoriesitems.size(); s++) {

                mselectCategoryItems.add((Categoriesitems) details.Categoriesitems.get(s));

            }
        }
        List<MHIScoreList> newMHIScoreLists = new ArrayList<>();
        List<MHIScoreList> newUseMHIScoreLists = new ArrayList<>();
        PostAssessmentModel postAssessmentModel1;

        postAssessmentModel1 = postAssessmentModels.get(NO_VALUE);
        Templates templates1_3 = postAssessmentModel1.Templates.get(0);
        // Sorting by weight changes only the order; the sums below do not depend on it.
        Collections.sort(mselectCategoryItems, Categoriesitems.sortbyweight);
        try {
            // Same formula as buildMhiScores: two items 8/0.5 and 6/1.0 give sums 10.0 and 15,
            // averaged by AppUtils and scaled by 100.
            if (mselectCategoryItems.size() > 0) {
                double[] relScr = new double[mselectCategoryItems.size()];
                int[] totRel = new int[mselectCategoryItems.size()];
                for (int a = 0; a < relScr.length; a++) {
                    relScr[a] = mselectCategoryItems.get(a).currentState * mselectCategoryItems.get(a).relevance;
                    totRel[a] = (int) (mselectCategoryItems.get(a).relevance * 10);
                }
                double avgScore = AppUtils.average(AppUtils.sumDoubleArray(relScr, 0), AppUtils.sumIntArray(totRel, 0));
                double sum = AppUtils.sumDoubleArray(relScr, 0);
                double sum_total_relevance = AppUtils.sumIntArray(totRel, 0);

                float mhiScore = (float) (avgScore * 100);

                newMHIScoreLists.add(new MHIScoreList(mhiScore, activity.assessmentController.getDate()));
                templates1_3.MHIScoreList = newMHIScoreLists;

            } else {
                // With no saved items the template gets no score list.
                newMHIScoreLists = null;
                templates1_3.MHIScoreList = newMHIScoreLists;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            templates1_3.MHIScoreList = null;
        } catch (Exception e) {
            e.printStackTrace();
            templates1_3.MHIScoreList = null;
        }

        postAssessmentModels.set(0, postAssessmentModel);
        Gson gson = new Gson();
        // The post model is also kept as a JSON string in the store.
        String json_s = gson.toJson(postAssessmentModels.get(0));
        activity.assessmentController.setPostAssessment(json_s);


        // Add new data to post offline assessment
        List<PostAssessmentModel> assessmentModels = activity.assessmentController.getPostOfflineAssessments();
        // Appends to the pending posts; if there are none yet, this list becomes the queue.
        if (assessmentModels != null) {
            assessmentModels.addAll(postAssessmentModels);
            activity.assessmentController.setPostOfflineAssessments(assessmentModels);
        } else {
            activity.assessmentController.setPostOfflineAssessments(postAssessmentModels);
        }

        //Update earlier data to offline assessment
        List<GetBaseAssessmentModel> getPostAssessmentModels = activity.assessmentController.getOfflineAssessmentData();
        // The first stored assessment is updated and written back as a whole at the end.
        GetBaseAssessmentModel getBaseAssessmentModel = getPostAssessmentModels.get(0);
        List<templates> templates_ = getBaseAssessmentModel.templates;
        // Re-reads the template at the stored position; it is set back into the same slot of the
        // templates list below.
        templates templates_2 = activity.assessmentController.getOfflineAssessmentData().get(0).templates.get(activity.assessmentController.getTemplatePositionId());
        if (templates_2 != null) {
            // The new score is placed before the older entries, so the list runs newest first.
            if (templates_2.mhiScoreList != null) {
                List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> updateMHI_Score = new ArrayList<>();
                updateMHI_Score.addAll(activity.buildMhiScores(mselectCategoryItems));
                // If buildMhiScores returns null, both addAll calls fail and the catch around the
                // sync call is never reached; the exception leaves this method.
                updateMHI_Score.addAll(templates_2.mhiScoreList);
                templates_2.mhiScoreList = updateMHI_Score;
            } else {
                templates_2.mhiScoreList = activity.buildMhiScores(mselectCategoryItems);
            }


            // Userselected Items
            List<Categoriesitems> userSelectedItem = new ArrayList<>();
            // Snapshot of all previously selected items, used below to carry their history and
            // score lists into the new entries.
            for (int a = 0; a < templates_2.UserselectedCategories.size(); a++) {

                UserselectedCategories selected_items = templates_2.UserselectedCategories.get(a);
                for (int b = 0; b < selected_items.Categoriesitems.size(); b++) {

                    Categoriesitems items = selected_items.Categoriesitems.get(b);
                    userSelectedItem.add(items);

                }
            }

            Gson userselectedge = new Gson();
            // The snapshot is printed to standard output.
            String userselected = userselectedge.toJson(userSelectedItem);
            System.out.println(userselected);

            List<UserselectedCategories> userselectedCategories = new ArrayList<>();
            UserselectedCategories categories21;
            // Turns each post category into a user-selected category that shares the same item
            // list.
            for (int a = 0; a < categoriesList.size(); a++) {
                com.pritavex.hsi.model.postassessmentmodel.Categories category = categoriesList.get(a);
                categories21 = new UserselectedCategories(category.categoryId,
                        category.category,
                        category.categoryOrder,
                        category.isPublic,
                        category.progress,
                        category.templateid,
                        category.Userid,
                        category.isnew,
                        category.Categoriesitems);
                userselectedCategories.add(categories21);
            }


            // For each item, a new history entry and score entry with the item's weight and
            // today's date are put first, followed by the older entries of the matching earlier
            // item.
            List<UserselectedCategories> list1 = new ArrayList<>();
            for (int s = 0; s < userselectedCategories.size(); s++) {

                UserselectedCategories categories5 = userselectedCategories.get(s);
                List<Categoriesitems> items1 = new ArrayList<>();

                for (int index = 0; index < categories5.Categoriesitems.size(); index++) {

                    Categoriesitems categoriesitems = categories5.Categoriesitems.get(index);

                    // Each list starts with the new entry, so the newest entry stays at index 0.
                    List<historyList> historyLists = new ArrayList<>();
                    historyList historyList = new historyList(activity.assessmentController.getDate(), categoriesitems.Weight, false);
                    historyLists.add(historyList);

                    List<CScoreList> scoreList1 = new ArrayList<>();
                    CScoreList scoreList = new CScoreList(categoriesitems.Weight, activity.assessmentController.getDate());
                    scoreList1.add(scoreList);

                    // Only the first earlier item with the same ItemId contributes.
                    for (int a = 0; a < userSelectedItem.size(); a++) {
                        if (userSelectedItem.get(a).ItemId == categoriesitems.ItemId) {

                            if (userSelectedItem.get(a).historyList != null) {
                                historyLists.addAll(userSelectedItem.get(a).historyList);
                            }
                            if (userSelectedItem.get(a).scoreList != null) {
                                scoreList1.addAll(userSelectedItem.get(a).scoreList);
                            }


                            break;
                        }
                    }
                    categoriesitems.historyList = historyLists;
                    categoriesitems.scoreList = scoreList1;
                    items1.add(categoriesitems);
                }
                categories5.Categoriesitems = items1;
                list1.add(categories5);

            }
            // Replaces the user-selected categories entirely, so they hold only categories with at
            // least one item saved in this pass.
            templates_2.UserselectedCategories = list1;

        }

        Gson getged = new Gson();
        String getjson = getged.toJson(templates_2);
        System.out.println(getjson);

        // Puts the template back at its position, then the assessment at index 0, and persists the
        // whole list.
        templates_.set(activity.assessmentController.getTemplatePositionId(), templates_2);
        getBaseAssessmentModel.templates = templates_;

        getPostAssessmentModels.set(0, getBaseAssessmentModel);
        activity.assessmentController.setOfflineAssessmentData(getPostAssessmentModels);

        // Sync failures are only logged, so the queued post and updated offline data stay in the
        // store.
        try {
            activity.syncAndExit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When connected, sends a request and on a good status renumbers and uploads the pending
     * posts. When offline, returns to the home screen with the data left queued in the store.
     */
    public final void syncAndExit() {
        try {
            if (AppUtils.isConnected(this)) {
                // Every failure branch below hides the progress indicator, because the buttons
                // stay disabled after submit.
                ApiRequests.fetchUserFriends(this, new RequestCallback() {
                    @Override
                    public void onError(VolleyError error) {

                        Log.d("Response", error.toString());

                        // On a network error, the stored assessment's syncversion is written to
                        // the cache under "SYNCVERSION".
                        int version = assessmentController.getOfflineAssessmentData().get(0).syncversion;
                        if (UpdateAssessmentActivity.this != null) {

                            HsiCacheStore.putInt2(UpdateAssessmentActivity.this, "SYNCVERSION", version);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(String response) {

                        // The status is parsed from the response body; only a success status leads
                        // to renumbering and upload.
                        boolean success = ResponseParser.parseStatus(response, UpdateAssessmentActivity.this);
                        if (success) {
                            // The sync version from the response is saved first, and the
                            // renumbering below counts up from the store's sync version.
                            ResponseParser.saveSyncVersion(response, UpdateAssessmentActivity.this);

                            // Assign a new sync version to each pending post assessment
                            List<PostAssessmentModel> postAssessmentModels = assessmentController.getPostOfflineAssessments();

                            if (postAssessmentModels != null) {
                                PostAssessmentModel postAssessmentModel;
                                // Each pending post gets the next sync version in turn: starting
                                // from 7 with three pending posts, they become 8, 9 and 10. Each
                                // post's score list is reset to empty.
                                for (int index = 0; index < postAssessmentModels.size(); index++) {
                                    postAssessmentModel = postAssessmentModels.get(index);
                                    postAssessmentModel.scoreList = new ArrayList<>();
                                    assessmentController.setSyncVersion(assessmentController.getSyncVersion() + 1);
                                    postAssessmentModel.syncversion = assessmentController.getSyncVersion();
                                    postAssessmentModels.set(index, postAssessmentModel);
                                }
                                assessmentController.setPostOfflineAssessments(postAssessmentModels);
                            } else {
                                // Nothing is pending, so the upload is skipped.
                                Log.d("Response", "No Any data found");
                                hideProgress();
                                return;
                            }

                            try {
                                // Sends the pending posts with callbacks built for this activity;
                                // any exception while starting the request only hides progress.
                                ApiRequests.createJsonRequest(UpdateAssessmentActivity.this,
                                        new UpdateErrorCallback(UpdateAssessmentActivity.this),
                                        new HomeNavigationCallback(UpdateAssessmentActivity.this));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                hideProgress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideProgress();
                            }
                        } else {
                            // A failed status stores the same fallback version as the error path.
                            int version = assessmentController.getOfflineAssessmentData().get(0).syncversion;
                            if (UpdateAssessmentActivity.this != null) {

                                HsiCacheStore.putInt2(UpdateAssessmentActivity.this, "SYNCVERSION", version);
                            }
                            hideProgress();
                        }
                    }
                });
            } else {
                // Offline, the submission stays queued in the store and the user is sent home.
                hideProgress();
                Intent intent = new Intent(this, HomeActivity.class);
                // These flags clear the existing task, so the home screen starts a new task and
                // back cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AppUtils.slideInFromLeft(this);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

}

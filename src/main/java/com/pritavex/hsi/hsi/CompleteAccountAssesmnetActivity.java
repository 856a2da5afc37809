/*
 * Walks the user through every item of the stored default template one at a time. On each item the
 * user picks a score on one pager and an importance on another, and the finished assessment is
 * then posted to the server. initViews flattens the template into a list of DU entries and stores
 * it through PrefsStore. From then on, every button handler rereads that list from PrefsStore,
 * changes one entry and writes the whole list back, so PrefsStore holds the shared state and
 * currentIndex is the cursor into it. Once the last entry is passed, submitAssessment groups the
 * saved entries by category, computes an overall score and sends the result.
 */
package com.pritavex.hsi.hsi;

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
import com.pritavex.hsi.dialog.DialogSaveAssessment;
import com.pritavex.hsi.dialog.DialogScoreInfo;
import com.pritavex.hsi.model.DU;
import com.pritavex.hsi.model.defualtTemplatemodel.Categories;
import com.pritavex.hsi.model.defualtTemplatemodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;

import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.callback.AccountCompleteCallback;
import app.hsi.listener.IndexListener;
import app.hsi.listener.ProgressListener;
import app.network.ApiClient;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the listener that both pager adapters report positions to: onProgress for the score
 * pager and onIndexSelected for the importance pager.
 */
public class CompleteAccountAssesmnetActivity extends Base implements ProgressListener, IndexListener {

    /**
     * Index handed to both pager adapters when they are built.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Score pager; its page position plus one becomes selectedRelevance, which saveItemScore
     * stores in an entry's currentState field.
     */
    public RelevanceController relevancePager;
    /**
     * Importance pager; its page maps through AppUtils.indexToImportanceValue to
     * selectedImportance, which saveItemScore stores in an entry's relevance field.
     */
    public ImportanceController importancePager;
    public RelevanceController.ViewAdapter relevanceAdapter;
    public ImportanceController.ViewAdapter importanceAdapter;

    /**
     * Both are set to this activity in initViews and handed to the adapters, so adapter callbacks
     * land in onProgress and onIndexSelected.
     */
    public ProgressListener relevanceListener;
    public IndexListener importanceListener;

    public ImageView relevanceLeftArrow;
    public ImageView relevanceRightArrow;
    public ImageView importanceLeftArrow;
    public ImageView importanceRightArrow;
    public TextView subcategoryTitle, subcategoryDescription;
    public ProgressBar progressBar;
    public TextView childCountText;
    /**
     * Holds the working DU list, the template, the date and the user id; every handler reads and
     * writes the list through it instead of keeping its own copy in a field.
     */
    public PrefsStore dataManager;

    /**
     * 1-based score for the current score-pager page (page 0 gives 1); showItem also preloads it
     * from the shown entry.
     */
    public int selectedRelevance = 0;
    /**
     * Importance value for the current importance-pager page, as returned by
     * AppUtils.indexToImportanceValue.
     */
    public double selectedImportance = 0;
    /**
     * Index of the shown entry in the DU list; the handlers keep it between 0 and size minus 1.
     */
    public int currentIndex = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_completeaccountassessment;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {

        dataManager = new PrefsStore(this);

        relevancePager = (RelevanceController) findView(R.id.rvRelevance);
        if (relevancePager != null) {

            relevanceListener = this;

            // The adapter gets the relevance options, DEFAULT_INDEX and this activity as its
            // position listener.
            relevanceAdapter = new RelevanceController.ViewAdapter(this, AppUtils.getRelevanceOptions(), DEFAULT_INDEX, relevanceListener);

            if (relevanceAdapter != null) {
                relevancePager.setAdapter(relevanceAdapter);
            }

            relevancePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are 0-based and scores are 1-based, so selecting page 4 makes
                    // selectedRelevance 5.
                    selectedRelevance = position + 1;
                    Log.e("RelevanceController1", "current position IS " + position);
                    // Greys the label of every page view the pager currently holds, then turns
                    // only the selected one blue. Each child is cast to a LinearLayout whose first
                    // child is the label TextView, so a page view of any other shape would throw
                    // here.
                    for (int i = 0; i < relevancePager.getChildCount(); i++) {
                        ((TextView) ((LinearLayout) relevancePager.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.grey));
                    }
                    // Finds the page view whose tag equals the position; if that page has no view
                    // yet, all labels stay grey and nothing is highlighted.
                    LinearLayout slctView = relevancePager.findViewWithTag(position);
                    if (slctView == null) {
                        return;
                    }
                    TextView txtMonth = (TextView) slctView.getChildAt(0);
                    txtMonth.setTextColor(getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        importancePager = (ImportanceController) findView(R.id.rvImportance);

        // onPageSelected does not fire for the page shown at start, so these posted runnables
        // highlight the initial page. Posting defers them until after initViews returns, and by
        // then both adapters are set.
        importancePager.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout slctView = importancePager.findViewWithTag(importancePager.getCurrentItem());
                TextView txtMonth = (TextView) slctView.getChildAt(0);
                txtMonth.setTextColor(getResources().getColor(R.color.commom_royal_blue));
            }
        });

        relevancePager.post(new Runnable() {
            @Override
            public void run() {

                LinearLayout slctView = relevancePager.findViewWithTag(relevancePager.getCurrentItem());
                if (slctView == null) {
                    return;
                }
                TextView txtMonth = (TextView) slctView.getChildAt(0);
                txtMonth.setTextColor(getResources().getColor(R.color.commom_royal_blue));
            }
        });

        if (importancePager != null) {

            importanceListener = this;

            // Mirrors the score pager setup, using the importance options, DEFAULT_INDEX and this
            // activity as listener.
            importanceAdapter = new ImportanceController.ViewAdapter(this, AppUtils.getImportanceOptions(), DEFAULT_INDEX, importanceListener);

            if (importanceAdapter != null) {
                importancePager.setAdapter(importanceAdapter);
            }

            importancePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Unlike the score pager, the stored value is not position plus one but
                    // whatever AppUtils.indexToImportanceValue returns for the page.
                    selectedImportance = AppUtils.indexToImportanceValue(position);
                    for (int i = 0; i < importancePager.getChildCount(); i++) {
                        ((TextView) ((LinearLayout) importancePager.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.grey));
                    }
                    LinearLayout slctView = importancePager.findViewWithTag(position);
                    if (slctView == null) {
                        return;
                    }
                    TextView txtMonth = (TextView) slctView.getChildAt(0);
                    txtMonth.setTextColor(getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }

        subcategoryTitle = (TextView) findView(R.id.tvSubcategoryTitle);
        subcategoryDescription = (TextView) findView(R.id.tvSubcategoryDescription);
        childCountText = (TextView) findView(R.id.txtchildcount);
        progressBar = (ProgressBar) findView(R.id.pb);

        relevanceLeftArrow = (ImageView) findView(R.id.ivRelevanceLeft);
        relevanceRightArrow = (ImageView) findView(R.id.ivRelevanceRight);
        importanceLeftArrow = (ImageView) findView(R.id.ivImportanceLeft);
        importanceRightArrow = (ImageView) findView(R.id.ivImportanceRight);

        // Without a stored template nothing is built and no entry is shown, and the DU list in
        // PrefsStore keeps whatever it held before.
        Templates defaultTemplate = dataManager.getSerializedTemplate();

        if (defaultTemplate != null) {

            // Flattens categories in template order and items in category order, so an entry's
            // list index is its place in the walk-through. Each entry starts unsaved, with the
            // template's default score as currentState and its default relevance as relevance.
            ArrayList<DU> assessmentItemDetails = new ArrayList<>();

            for (int k = 0; k < defaultTemplate.getCategories().size(); k++) {
                Categories categories = defaultTemplate.getCategories().get(k);
                for (int m = 0; m < categories.getCategoriesitems().size(); m++) {
                    com.pritavex.hsi.model.defualtTemplatemodel.Categoriesitems categoriesitems = categories.getCategoriesitems().get(m);
                    // Initial Weight comes from the defaults, using the same formula that
                    // saveItemScore later applies to the user's choices.
                    double deltaValue = AppUtils.computeWeightedDelta(categoriesitems.getDefaultScore(), categoriesitems.getDefaultRelevance());
                    assessmentItemDetails.add(new DU(
                            new ArrayList<>(),//HelpList
                            false,//IsAllFriends
                            false,//IsAssist
                            categoriesitems.getUrl(),//URl
                            false,//IsPrivate
                            "Down",//ImprovementFlag
                            categoriesitems.getDefaultRelevance(),//Relevance
                            categoriesitems.getComments(),//Comments
                            new ArrayList<>(),//HistoryList
                            categoriesitems.getDefaultScore(),//CurrentState
                            categoriesitems.getDescription(),//ItemDescription
                            false,//IsShare
                            0,//ItemOrder
                            new ArrayList<>(),//scorelis
                            new ArrayList<>(),
                            false,//IsEdit
                            false,//no show
                            categories.getCategoryId(),//CategoryId
                            0,//GapScorePercentage
                            false,//selected
                            false,//IsCloseFriends
                            false,//isnew
                            "",//Notes
                            false,//IsDeleted
                            deltaValue,//Weight
                            categoriesitems.getItemName(),//ItemName
                            categoriesitems.getVersion(),//Version
                            categoriesitems.getItemId(),//Item id
                            null,//iconurl
                            false,//save
                            categories.getCategory()));//categoryname
                }
            }
            // One progress step per entry: with 12 entries the bar runs from 1 to 12 as
            // currentIndex goes from 0 to 11.
            progressBar.setMax(assessmentItemDetails.size());
            // The count text here reads the DU list already in PrefsStore, because setDu only runs
            // on the next line; the showItem call below refreshes it with the new list's size.
            updateProgress(0);
            // Replaces any DU list already stored, so the walk-through starts from unsaved default
            // entries.
            dataManager.setDu(assessmentItemDetails);
            int y = currentIndex;
            try {
                showItem(assessmentItemDetails, y);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Loads entry i into the screen: it preselects both pagers from the entry's stored values,
     * fills in the title and description, and refreshes the counter. A null list does nothing, and
     * an index out of range is caught and printed, leaving the screen as it was. The counter uses
     * currentIndex rather than i, so callers must set currentIndex first.
     */
    public final void showItem(List<DU> assessmentItemDetails, int i) {
        if (assessmentItemDetails == null) {
            return;
        }
        try {
            DU assessmentItemDetail = assessmentItemDetails.get(i);
            if (assessmentItemDetail != null) {
                if (relevancePager != null) {
                    // Set directly as well as through the pager, because moving a ViewPager to the
                    // page it already shows does not fire onPageSelected. An entry score of 5
                    // targets page 4.
                    selectedRelevance = assessmentItemDetail.currentState;
                    // Posted, so the page change happens on a later pass of the UI thread's queue
                    // rather than during this call. The runnable reads the field when it runs, so
                    // if showItem is called again first, the later value wins.
                    relevancePager.post(new Runnable() {
                        @Override
                        public void run() {
                            relevancePager.setCurrentItem(selectedRelevance - 1);
                        }
                    });
                }
            }
            if (importancePager != null) {
                selectedImportance = assessmentItemDetail.relevance;
                importancePager.post(new Runnable() {
                    @Override
                    public void run() {
                        // AppUtils.importanceToIndex turns the stored importance value back into a
                        // page index for the pager.
                        importancePager.setCurrentItem(AppUtils.importanceToIndex(selectedImportance));
                    }
                });
            }

            if (subcategoryTitle != null) {
                subcategoryTitle.setText(assessmentItemDetail.ItemName);
            }
            if (subcategoryDescription != null) {
                // Concatenating with an empty string makes a null description show as the text
                // null instead of throwing.
                subcategoryDescription.setText(assessmentItemDetail.ItemDescription + "");
            }
            updateProgress(currentIndex);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays AppUtils.slideInFromLeft after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);
    }

    /**
     * Only constructs DialogFindInformation; no reference to it is kept.
     */
    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    /**
     * Wires up the navigation buttons, the info dialogs and the arrow buttons. It reads
     * dataManager and the arrow ImageViews, so initViews must have run first.
     */
    @Override
    public void initData() {

        findView(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Skip moves on without recording the current entry, and an entry saved earlier keeps its
        // save flag.
        findView(R.id.tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int assessmentItemDetails = dataManager.getDu().size();
                int y = currentIndex;
                // Not yet at the last entry: with 5 entries and currentIndex 3, this moves to
                // index 4 and shows it.
                if (y < assessmentItemDetails - 1) {
                    currentIndex++;
                    showItem(dataManager.getDu(), currentIndex);

                    if (currentIndex > 0) {
                        findView(R.id.tvBack).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // At or past the last entry, the assessment is submitted only when at least
                    // one entry has its save flag set. With none saved, DialogSaveAssessment opens
                    // instead and the index stays on the last entry.
                    currentIndex = assessmentItemDetails - 1;
                    int savedcount = 0;
                    for (int i = 0; i < dataManager.getDu().size(); i++) {
                        if (dataManager.getDu().get(i).save) {
                            savedcount++;
                        }
                    }
                    if (savedcount != 0) {
                        submitAssessment(CompleteAccountAssesmnetActivity.this);
                    } else {
                        new DialogSaveAssessment(CompleteAccountAssesmnetActivity.this);
                    }
                }
            }
        });

        // Going back clears the save flag of the entry being left, then shows the previous one;
        // the entry returned to keeps its flag until it is left backwards too.
        findView(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (currentIndex > 0) {
                    unsaveItem(CompleteAccountAssesmnetActivity.this, currentIndex);
                    currentIndex--;
                    showItem(dataManager.getDu(), currentIndex);
                    // Reaching the first entry also clears that entry's flag and hides Back. From
                    // index 2, one press unsaves entry 2 and shows entry 1; a second press unsaves
                    // entry 1, shows entry 0 and unsaves entry 0.
                    if (currentIndex == 0) {
                        findView(R.id.tvBack).setVisibility(View.GONE);
                        unsaveItem(CompleteAccountAssesmnetActivity.this, currentIndex);
                    } else {
                        findView(R.id.tvBack).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Already on the first entry: clear its flag and keep Back hidden.
                    currentIndex = 0;
                    unsaveItem(CompleteAccountAssesmnetActivity.this, 0);
                    findView(R.id.tvBack).setVisibility(View.GONE);
                }
            }
        });

        // Save writes both pager selections into the current entry and then advances; on the last
        // entry it writes them and then submits.
        findView(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int assessmentItemDetails = dataManager.getDu().size();
                if (currentIndex < assessmentItemDetails - 1) {

                    // Must run before currentIndex changes, because it writes to the entry at the
                    // index it is given.
                    saveItemScore(CompleteAccountAssesmnetActivity.this, currentIndex);

                    currentIndex++;
                    showItem(dataManager.getDu(), currentIndex);

                    if (currentIndex > 0) {
                        findView(R.id.tvBack).setVisibility(View.VISIBLE);
                    }

                } else {
                    // The last entry is always saved right before submitAssessment, so the
                    // submission holds at least that entry.
                    currentIndex = assessmentItemDetails - 1;
                    findView(R.id.tvBack).setVisibility(View.VISIBLE);

                    saveItemScore(CompleteAccountAssesmnetActivity.this, currentIndex);

                    submitAssessment(CompleteAccountAssesmnetActivity.this);
                }
            }

        });

        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findView(R.id.llScoreInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CompleteAccountAssesmnetActivity.this != null) {
                    DialogScoreInfo dialogScoreInfo = new DialogScoreInfo(CompleteAccountAssesmnetActivity.this);
                }
            }
        });

        findView(R.id.importanceInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CompleteAccountAssesmnetActivity.this != null) {
                    DialogImportancesInfo dialogImportancesInfo = new DialogImportancesInfo(CompleteAccountAssesmnetActivity.this);
                }
            }
        });

        // The arrows move one page at a time, stopping at page 0 on the left and page 10 on the
        // right. Each move fires onPageSelected, which updates the selection field and the
        // highlight.
        relevanceLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = relevancePager.getCurrentItem();
                if (current > 0) {
                    relevancePager.setCurrentItem(current - 1);
                }
            }
        });

        relevanceRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = relevancePager.getCurrentItem();
                if (current < 10) {
                    relevancePager.setCurrentItem(current + 1);
                }
            }
        });

        importanceLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = importancePager.getCurrentItem();
                if (current > 0) {
                    importancePager.setCurrentItem(current - 1);
                }
            }
        });

        importanceRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = importancePager.getCurrentItem();
                if (current < 10) {
                    importancePager.setCurrentItem(current + 1);
                }
            }
        });
    }

    /**
     * Clears entry i's save flag and stores the whole list again; i must be a valid index into the
     * stored list, or get throws.
     */
    public static void unsaveItem(CompleteAccountAssesmnetActivity accountAssesmnetActivity, int i) {
        List<DU> assessmentItemDetails = accountAssesmnetActivity.dataManager.getDu();
        DU assessmentItemDetail = assessmentItemDetails.get(i);
        assessmentItemDetail.save = false;
        assessmentItemDetails.set(i, assessmentItemDetail);
        accountAssesmnetActivity.dataManager.setDu(assessmentItemDetails);
    }

    /**
     * Writes the current pager selections into entry i and derives its trend, gap percentage,
     * weight and a one-element score list, then stores the list again; i must be a valid index.
     */
    public static void saveItemScore(CompleteAccountAssesmnetActivity accountAssesmnetActivity, int i) {
        List<DU> assessmentItemDetails = accountAssesmnetActivity.dataManager.getDu();
        DU assessmentItemDetail = assessmentItemDetails.get(i);

        // Weighted value before the update, taken from the entry's previous score and relevance:
        // the template defaults on the first save, or the values from the last save after that.
        double weightedDelta = AppUtils.computeWeightedDelta(assessmentItemDetail.currentState, assessmentItemDetail.relevance);

        assessmentItemDetail.save = true;
        // selectedRelevance goes into currentState and selectedImportance into relevance, matching
        // what showItem reads back to preset the pagers.
        assessmentItemDetail.currentState = accountAssesmnetActivity.selectedRelevance;
        assessmentItemDetail.relevance = accountAssesmnetActivity.selectedImportance;

        double weightedDelta1 = AppUtils.computeWeightedDelta(assessmentItemDetail.currentState, assessmentItemDetail.relevance);

        // The trend label and the gap percentage both compare the before and after values. The int
        // cast truncates the percentage toward zero, so 12.9 becomes 12 and minus 12.9 becomes
        // minus 12.
        String trendvalue = AppUtils.getTrend(weightedDelta, weightedDelta1);

        assessmentItemDetail.improvementFlag = trendvalue;

        assessmentItemDetail.GapScorePercentage = (int) AppUtils.percentChange(weightedDelta, weightedDelta1);

        // Replaces any earlier score list with a single entry holding the new value and the
        // PrefsStore date.
        List<CScoreList> cScoreLists = new ArrayList<>();
        cScoreLists.add(new CScoreList(weightedDelta1, accountAssesmnetActivity.dataManager.getDate()));

        assessmentItemDetail.Weight = weightedDelta1;
        assessmentItemDetail.scoreList = cScoreLists;

        assessmentItemDetails.set(i, assessmentItemDetail);
        accountAssesmnetActivity.dataManager.setDu(assessmentItemDetails);
    }

    /**
     * Shows the 0-based position pos as 1-based progress: pos 2 with 10 entries sets the bar to 3
     * and the text to 3 out of 10. Failures, such as views that have not been found yet, are
     * caught and printed.
     */
    public final void updateProgress(int pos) {
        try {
            progressBar.setProgress(pos + 1);
            childCountText.setText((pos + 1) + " out of " + dataManager.getDu().size());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives positions from the importance adapter, which holds this activity as its
     * IndexListener. Moving the pager fires onPageSelected, which updates selectedImportance.
     */
    @Override
    public void onIndexSelected(int position) {
        if (importancePager != null) {
            importancePager.setCurrentItem(position);
        }
    }

    /**
     * Receives positions from the score adapter, which holds this activity as its
     * ProgressListener. Moving the pager fires onPageSelected, which updates selectedRelevance.
     */
    @Override
    public void onProgress(int position) {
        if (relevancePager != null) {
            relevancePager.setCurrentItem(position);
        }
    }

    /**
     * Builds the post payload from the saved entries only and sends it; without a stored template
     * nothing happens.
     */
    public static void submitAssessment(CompleteAccountAssesmnetActivity accountAssesmnetActivity) {

        Templates defaultTemplate1 = accountAssesmnetActivity.dataManager.getSerializedTemplate();

        if (defaultTemplate1 != null) {


            // Collects the category ids of saved entries and deduplicates them next, so each
            // category appears once in the payload even when several of its items were saved.
            List<Integer> CategoryId = new ArrayList<>();
            for (int j = 0; j < accountAssesmnetActivity.dataManager.getDu().size(); j++) {
                DU assessmentItemDetail = accountAssesmnetActivity.dataManager.getDu().get(j);
                if (assessmentItemDetail.save) {
                    CategoryId.add(assessmentItemDetail.CategoryId);
                }

            }
            List<Integer> list = AppUtils.removeDuplicates(CategoryId);

            List<com.pritavex.hsi.model.postassessmentmodel.Categories> resCat = new ArrayList<>();


            for (int j = 0; j < list.size(); j++) {

                for (int l = 0; l < defaultTemplate1.getCategories().size(); l++) {
                    Categories categories = defaultTemplate1.getCategories().get(l);
                    // For each id, the template category with that id is rebuilt with its saved
                    // entries in list order; categories with no saved entries are left out
                    // entirely.
                    if (list.get(j) == categories.getCategoryId()) {

                        List<Categoriesitems> resCatItems = new ArrayList<>();
                        for (int m = 0; m < accountAssesmnetActivity.dataManager.getDu().size(); m++) {
                            DU assessmentItemDetail = accountAssesmnetActivity.dataManager.getDu().get(m);
                            if (assessmentItemDetail.save) {
                                if (categories.getCategoryId() == (assessmentItemDetail.CategoryId)) {
                                    Categoriesitems categoriesitems = new Categoriesitems(assessmentItemDetail.helpList,
                                            assessmentItemDetail.IsAllFriends, assessmentItemDetail.IsAssist, assessmentItemDetail.Url,
                                            assessmentItemDetail.IsPrivate, assessmentItemDetail.improvementFlag, assessmentItemDetail.relevance, assessmentItemDetail.Comments, assessmentItemDetail.historyList, assessmentItemDetail.currentState,
                                            assessmentItemDetail.ItemDescription, assessmentItemDetail.IsShare, assessmentItemDetail.ItemOrder, assessmentItemDetail.scoreList, assessmentItemDetail.shareList, assessmentItemDetail.IsEdit, assessmentItemDetail.noShow, assessmentItemDetail.CategoryId, assessmentItemDetail.GapScorePercentage
                                            , assessmentItemDetail.selected, assessmentItemDetail.IsCloseFriends, assessmentItemDetail.isnew, assessmentItemDetail.Notes, assessmentItemDetail.IsDeleted, assessmentItemDetail.Weight, assessmentItemDetail.ItemName, assessmentItemDetail.Version, assessmentItemDetail.ItemId
                                            , assessmentItemDetail.IconUrl);
                                    resCatItems.add(categoriesitems);
                                }
                            }
                        }
                        // The category keeps its name and id from the template, takes the template
                        // id and gets its saved items; the other arguments are fixed defaults.
                        com.pritavex.hsi.model.postassessmentmodel.Categories categories1 = new com.pritavex.hsi.model.postassessmentmodel.Categories("", categories.getCategory(), 0, false,
                                categories.getCategoryId(), false, 0, defaultTemplate1.getTemplateid(), resCatItems);
                        resCat.add(categories1);
                    }
                }
            }

            // Top-level record: the PrefsStore date, syncversion 1, an empty score list and the
            // single template id, with userId left empty until just before sending.
            PostAssessmentModel postAssessmentModel = new PostAssessmentModel();
            postAssessmentModel.createdOn = accountAssesmnetActivity.dataManager.getDate();
            postAssessmentModel.IsMerged = false;
            postAssessmentModel.scoreList = new ArrayList<>();
            postAssessmentModel.syncversion = 1;
            postAssessmentModel.userId = "";
            List<Integer> templateIds = new ArrayList<>();
            templateIds.add(defaultTemplate1.getTemplateid());
            postAssessmentModel.TemplateIds = templateIds;

            List<com.pritavex.hsi.model.postassessmentmodel.Templates> templates = new ArrayList<>();
            com.pritavex.hsi.model.postassessmentmodel.Templates templates1 = new com.pritavex.hsi.model.postassessmentmodel.Templates();

            templates1.createdOn = accountAssesmnetActivity.dataManager.getDate();
            templates1.Categories = resCat;


            // Gathers all saved items across categories into one list, used only for the overall
            // score.
            List<Categoriesitems> categoriesitems = new ArrayList<>();
            for (int i = 0; i < resCat.size(); i++) {
                for (int j = 0; j < resCat.get(i).Categoriesitems.size(); j++) {
                    categoriesitems.add(resCat.get(i).Categoriesitems.get(j));
                }
            }

            List<Double> doubles = new ArrayList<>();
            List<Integer> relevance = new ArrayList<>();
            // Sorting with the model's sortbyweight comparator reorders only this flat list; the
            // item lists inside templates1's categories keep their order.
            Collections.sort(categoriesitems, Categoriesitems.sortbyweight);


            List<MHIScoreList> mhiScoreLists = null;

            try {
                if (categoriesitems.size() > 0) {
                    double[] scores = new double[categoriesitems.size()];
                    int[] weights = new int[categoriesitems.size()];
                    for (int s = 0; s < categoriesitems.size(); s++) {
                        Categoriesitems categoriesitems1 = categoriesitems.get(s);
                        // For each item the score is currentState times relevance, and the weight
                        // is relevance times ten, truncated. An item with score 7 and relevance
                        // 0.5 gives 3.5 and 5, and one with 4 and 1.0 gives 4.0 and 10.
                        double weightedDelta = categoriesitems1.currentState * categoriesitems1.relevance;
                        scores[s] = weightedDelta;
                        weights[s] = (int) (categoriesitems1.relevance * 10);
                    }
                    // For those two items AppUtils.average receives the sums 7.5 and 15; its
                    // result is multiplied by 100 and narrowed to float.
                    float mhiscore = (float) (AppUtils.average(AppUtils.sumDoubleArray(scores, 0),
                            AppUtils.sumIntArray(weights, 0)) * 100);

                    AppUtils.sumDoubleArray(scores, 0);
                    AppUtils.sumIntArray(weights, 0);

                    mhiScoreLists = new ArrayList<>();
                    mhiScoreLists.add(new MHIScoreList(mhiscore, accountAssesmnetActivity.dataManager.getDate()));

                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stays null when there are no items or when computing the score threw.
            templates1.MHIScoreList = mhiScoreLists;
            templates1.isSubCatgoryOrderChange = false;
            templates1.TemplateId = defaultTemplate1.getTemplateid();
            templates.add(templates1);
            postAssessmentModel.Templates = templates;

            List<PostAssessmentModel> postAssessmentModels = new ArrayList<>();
            postAssessmentModels.add(postAssessmentModel);
            // The list is stored in PrefsStore and the progress indicator is shown before the
            // request goes out; AccountCompleteCallback receives the response.
            accountAssesmnetActivity.dataManager.setAssessmentSaveData(postAssessmentModels);
            accountAssesmnetActivity.showProgress();

            PostAssessmentModel postAssessmentModel1 = postAssessmentModels.get(0);
            // The user id from PrefsStore is set as text on the same model object just before
            // serialization.
            postAssessmentModel1.userId = "" + accountAssesmnetActivity.dataManager.getId();
            postAssessmentModels.set(0, postAssessmentModel1);

            // Gson serializes the model from its field names, and the JSONObject round-trip gives
            // postAuthenticatedJson the type it takes; a JSONException is only printed.
            String s = new Gson().toJson(postAssessmentModels.get(0));

            try {
                AccountCompleteCallback completeCallback = new AccountCompleteCallback(accountAssesmnetActivity);
                JSONObject jsonObject = new JSONObject(s);
                new ApiClient(accountAssesmnetActivity).postAuthenticatedJson(ApiEndpoints.saveDataUrl, jsonObject, completeCallback);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }
}

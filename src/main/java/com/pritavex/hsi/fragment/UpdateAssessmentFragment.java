/*
 * Runs an update pass over a stored health assessment, one item at a time. The screen flattens
 * every item of the chosen offline template into a list held in PrefsStore, overlays the user's
 * earlier answers, and shows each item on two paged pickers. Save stores the picked score and
 * relevance in the current entry and moves on, Skip moves on without storing, and Back clears the
 * entry being left. At the last item, submitAssessment turns saved entries into a post model,
 * queues it offline, writes new scores and history into the offline template, then calls
 * finishToHome. bindViews must run before loadData, whose handlers use the views and store it
 * binds.
 */
package com.pritavex.hsi.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogImportancesInfo;
import com.pritavex.hsi.dialog.DialogScoreInfo;
import com.pritavex.hsi.hsi.HomeActivity;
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

import app.base.BaseFragment;
import app.assessment.callbacks.AssessmentPageChangeListener;
import app.assessment.callbacks.HighlightRelevanceTabTask;
import app.assessment.callbacks.HighlightFirstTabTask;
import app.assessment.callbacks.HighlightImportanceTabTask;
import app.assessment.callbacks.ImportancePageChangeListener;
import app.assessment.callbacks.UpdateAssessmentSyncHandler;
import app.assessment.callbacks.UpdateNextPageRunnable;
import app.assessment.callbacks.UpdatePreviousPageRunnable;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.hsi.listener.IndexListener;
import app.hsi.listener.ProgressListener;
import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;
import base.support.ui.window.DialogWindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the callback target for both picker adapters: onProgress moves the relevance pager and
 * onIndexSelected moves the importance pager.
 */
public class UpdateAssessmentFragment extends BaseFragment implements IndexListener, ProgressListener {

    /**
     * Backing store for the offline assessment, the working update list, the template position and
     * the submission queues; each step reads the list from it, changes an entry and writes the
     * list back.
     */
    public PrefsStore assessmentRepository;

    public TextView saveButton;
    public TextView skipButton;
    public TextView backButton;

    public TextView subcategoryTitle;
    public TextView subcategoryDescription;

    public ProgressBar progressBar;
    public TextView childCountText;

    public RelevanceController.ViewAdapter relevanceAdapter;
    public ImportanceController.ViewAdapter importanceAdapter;

    public ProgressListener relevanceListener;
    public IndexListener importanceListener;

    /**
     * Shown by Skip at the last item when no entry has been saved, so there is nothing to submit;
     * its cancel text closes it.
     */
    public Dialog saveDialog;

    public RelevanceController relevancePager;
    public ImportanceController importancePager;
    public TextView skipLabel;

    public ImageView relevanceLeftArrow;
    public ImageView relevanceRightArrow;
    public ImageView importanceLeftArrow;
    public ImageView importanceRightArrow;

    /**
     * Score and relevance of the item on screen; showItem loads them from the entry, and saveItem
     * reads them back when it stores the entry.
     */
    public int currentScore = 0;
    public double currentRelevance = 0;
    /**
     * Zero-based position of the shown entry in the update list; the Save, Skip and Back handlers
     * keep it between 0 and the list size minus one.
     */
    public int itemIndex = 0;

    /**
     * Start and reset value of itemIndex, also passed to updateProgress so the counter first reads
     * "1 out of N".
     */
    public static final int UNSET_INDEX = 0;
    /**
     * Set at the start of submitAssessment, so a second tap on Save or Skip during a submission
     * does nothing; restoreAfterFailedSubmit clears it.
     */
    public boolean assessmentSubmitted = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_assessment;
    }

    /**
     * Finds the views, wires both pickers to adapters that report back to this fragment, prepares
     * the save dialog, and then builds the working list from the first offline assessment and
     * shows its first entry. Any exception while building the list is printed and swallowed, so
     * the screen can end up bound with no entry shown.
     */
    @Override
    public void bindViews(View v) {
        assessmentRepository = new PrefsStore(getActivity());
        relevancePager = (RelevanceController) findRootViewById(R.id.rvRelevance);
        ImageView imgBanner = (ImageView) findRootViewById(R.id.imgbanner);
        if (imgBanner != null) {
            // The gradient is decoded sampled down toward 200 by 200 pixels; if decoding returns
            // null, the banner keeps the image from its layout.
            Bitmap bmp = AppUtils.decodeSampledBitmap(getResources(), R.drawable.background_gradient, 200, 200);
            if (bmp != null) {
                imgBanner.setImageBitmap(bmp);
            }
        }
        findRootViewById(R.id.imgInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogFindInformation(getActivity());
            }
        });
        if (relevancePager != null) {
            relevanceListener = this;
            // Both adapters start at position 0 and report a pick through this fragment, which
            // then moves the matching pager.
            relevanceAdapter = new RelevanceController.ViewAdapter(getContext(), AppUtils.getRelevanceOptions(), 0, relevanceListener);
            relevancePager.setAdapter(relevanceAdapter);
            relevancePager.post(new HighlightFirstTabTask(this));
            relevancePager.addOnPageChangeListener(new AssessmentPageChangeListener(this));
        }
        relevancePager.post(new HighlightRelevanceTabTask(this));
        importancePager = (ImportanceController) findRootViewById(R.id.rvImportance);
        importancePager.post(new HighlightImportanceTabTask(this));
        if (importancePager != null) {
            importanceListener = this;
            importanceAdapter = new ImportanceController.ViewAdapter(getContext(), AppUtils.getImportanceOptions(), 0, importanceListener);
            importancePager.setAdapter(importanceAdapter);
            importancePager.addOnPageChangeListener(new ImportancePageChangeListener(this));
        }
        subcategoryTitle = (TextView) findRootViewById(R.id.tvSubcategoryTitle);
        subcategoryDescription = (TextView) findRootViewById(R.id.tvSubcategoryDescription);
        childCountText = (TextView) findRootViewById(R.id.txtchildcount);
        skipLabel = (TextView) findRootViewById(R.id.txtskiplebel);
        backButton = (TextView) findRootViewById(R.id.tvBack);
        progressBar = (ProgressBar) findRootViewById(R.id.pb);
        // Built once here and reused for the whole screen: full width, content height, centered,
        // and closed by a touch outside it.
        saveDialog = new Dialog(getContext(), R.style.DialogSlideAnim);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.dialog_saveassessment);
        DialogWindowHelper.setupWindow(0, saveDialog.getWindow());
        saveDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        saveDialog.getWindow().setGravity(Gravity.CENTER);
        saveDialog.setCanceledOnTouchOutside(true);
        TextView txtCancel = (TextView) saveDialog.findViewById(R.id.txtcancel);
        txtCancel.setOnClickListener(new SaveDialogCancelListener(this));
        saveButton = (TextView) findRootViewById(R.id.tvSave);
        skipButton = (TextView) findRootViewById(R.id.tvSkip);
        relevanceLeftArrow = (ImageView) findRootViewById(R.id.ivRelevanceLeft);
        relevanceRightArrow = (ImageView) findRootViewById(R.id.ivRelevanceRight);
        importanceLeftArrow = (ImageView) findRootViewById(R.id.ivImportanceLeft);
        importanceRightArrow = (ImageView) findRootViewById(R.id.ivImportanceRight);
        try {
            // Only the first offline assessment is used; an empty list throws here and lands in
            // the outer catch, leaving the progress bar and counter unset.
            GetBaseAssessmentModel localAssessment = assessmentRepository.getOfflineAssessmentData().get(0);
            if (localAssessment != null) {
                // Picks the template whose id equals defaultTemplateId. The loop does not stop at
                // a match, so with several matches the last one wins, and with none the stored
                // position stays as it was.
                for (int i = 0; i < localAssessment.templates.size(); i++) {
                    if (localAssessment.defaultTemplateId == localAssessment.templates.get(i).Templateid) {
                        assessmentRepository.setTemplatePositionId(i);
                    }
                }
                // Flattens every item of every category in the chosen template into one list, in
                // category order and then item order, each item starting as a fresh entry built by
                // toUpdateItem.
                ArrayList<UpdateCategoriesitems> records = new ArrayList<>();
                for (int i = 0; i < localAssessment.templates.get(assessmentRepository.getTemplatePositionId()).categories.size(); i++) {
                    Categories offlineCategory = localAssessment.templates.get(assessmentRepository.getTemplatePositionId()).categories.get(i);
                    for (int j = 0; j < offlineCategory.categoriesItems.size(); j++) {
                        records.add(toUpdateItem(offlineCategory.categoriesItems.get(j), offlineCategory.CategoryId, offlineCategory.Category));
                    }
                }
                // Overlays the user's earlier answers: each entry whose ItemId matches an item in
                // any user-selected category takes that item's score, relevance, flags and texts
                // and is marked selected. None of the loops stops at a match, so if one ItemId
                // appears in several user-selected categories, the last one scanned wins.
                for (int j = 0; j < records.size(); j++) {
                    for (int k = 0; k < localAssessment.templates.get(assessmentRepository.getTemplatePositionId()).UserselectedCategories.size(); k++) {
                        UserselectedCategories offlineUserSelected = localAssessment.templates.get(assessmentRepository.getTemplatePositionId()).UserselectedCategories.get(k);
                        for (int l = 0; l < offlineUserSelected.Categoriesitems.size(); l++) {
                            Categoriesitems userSelectedItem = offlineUserSelected.Categoriesitems.get(l);
                            if (records.get(j).ItemId == userSelectedItem.ItemId) {
                                UpdateCategoriesitems existing = records.get(j);
                                if (existing != null) {
                                    existing.currentState = userSelectedItem.currentState;
                                    existing.relevance = userSelectedItem.relevance;
                                    existing.IsPrivate = userSelectedItem.IsPrivate;
                                    existing.isnew = userSelectedItem.isnew;
                                    existing.IsEdit = userSelectedItem.IsEdit;
                                    existing.IsDeleted = userSelectedItem.IsDeleted;
                                    existing.IsAllFriends = userSelectedItem.IsAllFriends;
                                    existing.noShow = userSelectedItem.noShow;
                                    existing.IsShare = userSelectedItem.IsShare;
                                    existing.IsAssist = userSelectedItem.IsAssist;
                                    existing.IsCloseFriends = userSelectedItem.IsCloseFriends;
                                    existing.IconUrl = userSelectedItem.IconUrl;
                                    existing.Version = userSelectedItem.Version;
                                    existing.ItemName = userSelectedItem.ItemName;
                                    existing.Notes = userSelectedItem.Notes;
                                    existing.ItemOrder = userSelectedItem.ItemOrder;
                                    existing.ItemDescription = userSelectedItem.ItemDescription;
                                    existing.GapScorePercentage = userSelectedItem.GapScorePercentage;
                                    existing.Comments = userSelectedItem.Comments;
                                    existing.Url = userSelectedItem.Url;
                                    existing.improvementFlag = userSelectedItem.improvementFlag;
                                    // selected drives the skip label in showItem, where entries
                                    // that carry an earlier answer hide it.
                                    existing.selected = true;
                                    records.set(j, existing);
                                }
                            }
                        }
                    }
                }
                // The list is stored only when an offline assessment was found; otherwise the
                // lines below work on whatever list the store already held.
                assessmentRepository.setUpdateCategoryItems(records);
            }
            // The bar's maximum is the entry count, which matches the value+1 progress in
            // updateProgress, so the last entry fills the bar.
            progressBar.setMax(assessmentRepository.getUpdateCategoryItems().size());
            updateProgress(UNSET_INDEX);
            List<UpdateCategoriesitems> assessmentItems = assessmentRepository.getUpdateCategoryItems();
            if (assessmentItems != null) {
                try {
                    showItem(assessmentItems, itemIndex);
                    updateProgress(itemIndex);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the navigation buttons, the four picker arrows and the two info panels; it relies on
     * bindViews having set every view it touches.
     */
    @Override
    public void loadData() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalItems = assessmentRepository.getUpdateCategoryItems().size();
                Log.e("assessment", "parent position " + itemIndex);
                // With N entries, a tap at positions 0 to N-2 saves and advances, and only a tap
                // at the last position, N-1, saves and submits. With 4 entries, taps at 0, 1 and 2
                // advance and the tap at 3 submits.
                if (itemIndex < totalItems - 1) {
                    saveItem(UpdateAssessmentFragment.this, itemIndex);
                    itemIndex++;
                    showItem(assessmentRepository.getUpdateCategoryItems(), itemIndex);
                    if (itemIndex > 0) {
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    showProgressDialog();
                    // Clamps the position to the last entry before saving it, then disables all
                    // three buttons so no navigation runs while the submission is under way.
                    itemIndex = totalItems - 1;
                    backButton.setVisibility(View.VISIBLE);
                    saveItem(UpdateAssessmentFragment.this, itemIndex);
                    saveButton.setEnabled(false);
                    skipButton.setEnabled(false);
                    backButton.setEnabled(false);
                    // Exceptions that escape submitAssessment put the flag and buttons back so the
                    // user can try again; exceptions it catches itself never reach these handlers.
                    if (!assessmentSubmitted) {
                        try {
                            submitAssessment(UpdateAssessmentFragment.this);
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                            restoreAfterFailedSubmit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            restoreAfterFailedSubmit();
                        }
                    }
                }
            }
        });
        relevanceLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = relevancePager.getCurrentItem();
                if (currentPosition > 0) {
                    relevancePager.setCurrentItem(currentPosition - 1);
                }
            }
        });
        relevanceRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = relevancePager.getCurrentItem();
                // The right arrows advance only while the position is below 10, so they can reach
                // position 10 and no further; the left arrows stop at 0.
                if (currentPosition < 10) {
                    relevancePager.setCurrentItem(currentPosition + 1);
                }
            }
        });
        importanceLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = importancePager.getCurrentItem();
                if (currentPosition > 0) {
                    importancePager.setCurrentItem(currentPosition - 1);
                }
            }
        });
        importanceRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = importancePager.getCurrentItem();
                if (currentPosition < 10) {
                    importancePager.setCurrentItem(currentPosition + 1);
                }
            }
        });
        // Back clears the entry being left before it steps back, so an answer only counts if it is
        // saved again on the way forward. From position 2, entry 2 is cleared, the position
        // becomes 1 and Back stays visible. From position 1, entry 1 is cleared, the position
        // becomes 0, entry 0 is cleared as well and Back is hidden.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemIndex > 0) {
                    unsaveItem(UpdateAssessmentFragment.this, itemIndex);
                    itemIndex--;
                    showItem(assessmentRepository.getUpdateCategoryItems(), itemIndex);
                    if (itemIndex == 0) {
                        backButton.setVisibility(View.GONE);
                        unsaveItem(UpdateAssessmentFragment.this, itemIndex);
                    } else {
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // At position 0, Back only clears entry 0 and hides itself.
                    itemIndex = UNSET_INDEX;
                    unsaveItem(UpdateAssessmentFragment.this, itemIndex);
                    backButton.setVisibility(View.GONE);
                }
            }
        });
        // Skip advances without touching the current entry, so the entry keeps whatever save state
        // it had before.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalItems = assessmentRepository.getUpdateCategoryItems().size();
                if (itemIndex < totalItems - 1) {
                    itemIndex++;
                    showItem(assessmentRepository.getUpdateCategoryItems(), itemIndex);
                    if (itemIndex > 0) {
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    itemIndex = totalItems - 1;
                    // At the last entry, a submission happens only if at least one entry has save
                    // set; otherwise the save dialog is shown and nothing is sent.
                    boolean anySaved = false;
                    for (int i = 0; i < assessmentRepository.getUpdateCategoryItems().size(); i++) {
                        if (assessmentRepository.getUpdateCategoryItems().get(i).save) {
                            anySaved = true;
                            break;
                        }
                    }
                    if (anySaved) {
                        showProgressDialog();
                        skipButton.setEnabled(false);
                        saveButton.setEnabled(false);
                        backButton.setEnabled(false);
                        if (!assessmentSubmitted) {
                            try {
                                submitAssessment(UpdateAssessmentFragment.this);
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                                restoreAfterFailedSubmit();
                            } catch (Exception e) {
                                e.printStackTrace();
                                restoreAfterFailedSubmit();
                            }
                        }
                    } else {
                        saveDialog.show();
                    }
                }
            }
        });
        findRootViewById(R.id.llScoreInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogScoreInfo(getContext());
            }
        });
        findRootViewById(R.id.importanceInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogImportancesInfo(getContext());
            }
        });
    }

    /**
     * Reopens the screen after a failed submission: clears the flag so the next Save or Skip at
     * the end can submit again, hides the progress dialog and re-enables all three buttons.
     */
    private void restoreAfterFailedSubmit() {
        assessmentSubmitted = false;
        hideProgressDialog();
        saveButton.setEnabled(true);
        skipButton.setEnabled(true);
        backButton.setEnabled(true);
    }

    /**
     * Marks the entry at index as not saved, drops its score list and writes the whole list back
     * to the store; an index outside the list makes items.get throw.
     */
    public static void unsaveItem(UpdateAssessmentFragment fragment, int index) {
        List<UpdateCategoriesitems> items = fragment.assessmentRepository.getUpdateCategoryItems();
        UpdateCategoriesitems item = items.get(index);
        item.save = false;
        item.scoreList = new ArrayList<>();
        items.set(index, item);
        fragment.assessmentRepository.setUpdateCategoryItems(items);
    }

    /**
     * Stores the picked values in the entry at index. The weighted score comes from
     * AppUtils.computeWeightedDelta on currentScore and currentRelevance. The trend is computed
     * from the entry's old Weight and the new score before Weight is overwritten, so the order of
     * these assignments matters. The score list is replaced by one entry dated with the store's
     * date, and the list is written back.
     */
    public static void saveItem(UpdateAssessmentFragment fragment, int index) {
        List<UpdateCategoriesitems> items = fragment.assessmentRepository.getUpdateCategoryItems();
        UpdateCategoriesitems item = items.get(index);
        double weightedScore = AppUtils.computeWeightedDelta(fragment.currentScore, fragment.currentRelevance);
        ArrayList<CScoreList> tempCScores = new ArrayList<>();
        tempCScores.add(new CScoreList(weightedScore, fragment.assessmentRepository.getDate()));
        item.improvementFlag = AppUtils.getTrend(item.Weight, weightedScore);
        item.save = true;
        item.currentState = fragment.currentScore;
        item.relevance = fragment.currentRelevance;
        item.Weight = weightedScore;
        item.scoreList = tempCScores;
        items.set(index, item);
        fragment.assessmentRepository.setUpdateCategoryItems(items);
    }

    /**
     * Builds a one-entry MHI score list for a set of answered items. Each item adds currentState
     * times relevance to one sum, and relevance times 10 truncated to an int to another. For items
     * (7, 0.8) and (5, 0.5) the sums are 5.6 + 2.5 = 8.1 and 8 + 5 = 13; both go to
     * AppUtils.average, and the result is scaled by 100 into a float. An empty list, or an
     * exception, yields null.
     */
    public final List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> buildMhiScores(List<Categoriesitems> items) {
        try {
            if (items.size() > 0) {
                double[] arrayMultiDelta = new double[items.size()];
                int[] arrayImportence = new int[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    double s = items.get(i).currentState;
                    double r = items.get(i).relevance;
                    arrayMultiDelta[i] = s * r;
                    // The cast truncates, so a relevance of 0.29 contributes 2 to the importance
                    // sum, not 3.
                    arrayImportence[i] = (int) (r * 10);
                }
                double productOfDelta = AppUtils.sumDoubleArray(arrayMultiDelta, 0);
                int somOfImportance = AppUtils.sumIntArray(arrayImportence, 0);
                double avgOfDelta = AppUtils.average(productOfDelta, somOfImportance);
                float avg = (float) (avgOfDelta * 100);
                AppUtils.sumDoubleArray(arrayMultiDelta, 0);
                AppUtils.sumIntArray(arrayImportence, 0);
                ArrayList<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> ml = new ArrayList<>();
                com.pritavex.hsi.model.getassessmentmodel.MHIScoreList m = new com.pritavex.hsi.model.getassessmentmodel.MHIScoreList(avg, assessmentRepository.getDate());
                ml.add(m);
                return ml;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns an offline template item into a working entry tagged with the given category id and
     * name, carrying the item's default score, default relevance, texts and ids, with new empty
     * lists for its list fields. The int cast drops any fractional part of the default score.
     */
    public final UpdateCategoriesitems toUpdateItem(com.pritavex.hsi.model.getassessmentmodel.Categoriesitems offlineItem,
            int categoryId, String categoryName) {
        int score = (int) offlineItem.DefaultScore;
        return new UpdateCategoriesitems(false, offlineItem.ItemId, new ArrayList<>(), false, false,
                offlineItem.Url, false,
                "Up", offlineItem.DefaultRelevance,
                offlineItem.Comments, new ArrayList<>(),
                score, offlineItem.Description, false, 0,
                new ArrayList<>(), new ArrayList<>(), false, false, categoryId, 0.0, false, false,
                "", false, 0.0, offlineItem.ItemName, offlineItem.Version, offlineItem.IconUrl, categoryName, false);
    }

    /**
     * Shows the entry at index: loads currentScore and currentRelevance from it, posts runnables
     * to both pagers, fills the title and description, and updates the counter. The fields are set
     * before each post, and posted runnables run later on the main thread, so the runnables, which
     * get this fragment, see this entry's values. An out-of-range index or a null entry leaves the
     * screen unchanged, and the error is printed.
     */
    public final void showItem(List<UpdateCategoriesitems> items, int index) {
        try {
            UpdateCategoriesitems incoming = items.get(index);
            if (incoming != null) {
                if (relevancePager != null) {
                    currentScore = incoming.currentState;
                    relevancePager.post(new UpdatePreviousPageRunnable(this));
                }
                if (importancePager != null) {
                    currentRelevance = incoming.relevance;
                    importancePager.post(new UpdateNextPageRunnable(this));
                }
                if (subcategoryTitle != null) {
                    subcategoryTitle.setText(incoming.ItemName);
                }
                if (subcategoryDescription != null) {
                    // Appending "" turns a null description into the text "null" instead of
                    // passing null to setText.
                    subcategoryDescription.setText(incoming.ItemDescription + "");
                }
                // The skip label shows only for entries that carry no earlier answer.
                if (incoming.selected) {
                    skipLabel.setVisibility(View.GONE);
                } else {
                    skipLabel.setVisibility(View.VISIBLE);
                }
                updateProgress(index);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-based position: with 12 entries, index 0 sets progress 1 and reads "1 out of
     * 12", and index 11 fills the bar.
     */
    public final void updateProgress(int value) {
        try {
            progressBar.setProgress(value + 1);
            childCountText.setText((value + 1) + " out of " + assessmentRepository.getUpdateCategoryItems().size());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the listener handed to the relevance adapter; moves the relevance pager to
     * the picked position.
     */
    @Override
    public void onProgress(int progress) {
        if (relevancePager != null) {
            relevancePager.setCurrentItem(progress);
        }
    }

    /**
     * Reached through the listener handed to the importance adapter; moves the importance pager to
     * the picked position.
     */
    @Override
    public void onIndexSelected(int index) {
        if (importancePager != null) {
            importancePager.setCurrentItem(index);
        }
    }

    /**
     * Builds the post model from the saved items, stores it with the offline queue, and updates
     * the offline template with the new scores and history. The flag is set first, so a later tap
     * is ignored while this runs.
     */
    public static void submitAssessment(UpdateAssessmentFragment fragment) {
        fragment.assessmentSubmitted = true;
        // Collects the category id of every saved entry, one per entry, and then removes repeats
        // so each category is prepared once.
        ArrayList<Integer> filtered_categories = new ArrayList<>();
        for (int i = 0; i < fragment.assessmentRepository.getUpdateCategoryItems().size(); i++) {
            UpdateCategoriesitems item = fragment.assessmentRepository.getUpdateCategoryItems().get(i);
            if (item.save) {
                filtered_categories.add(item.CategoryId);
            }
        }
        List<Integer> uniqueList = AppUtils.removeDuplicates(filtered_categories);
        ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories> preparedCategories = new ArrayList<>();
        // For each kept id, every category of the offline template with that id is copied into a
        // post category with its name, id and the default template id, and an empty item list that
        // is filled below.
        for (int k = 0; k < uniqueList.size(); k++) {
            for (int i = 0; i < fragment.assessmentRepository.getOfflineAssessmentData().get(0).templates.get(fragment.assessmentRepository.getTemplatePositionId()).categories.size(); i++) {
                Categories category = fragment.assessmentRepository.getOfflineAssessmentData().get(0).templates.get(fragment.assessmentRepository.getTemplatePositionId()).categories.get(i);
                if (category.CategoryId == uniqueList.get(k)) {
                    preparedCategories.add(new com.pritavex.hsi.model.postassessmentmodel.Categories("", category.Category, 0,
                            false, category.CategoryId, false, 0,
                            fragment.assessmentRepository.getOfflineAssessmentData().get(0).defaultTemplateId,
                            new ArrayList<>()));
                }
            }
        }
        ArrayList<com.pritavex.hsi.model.postassessmentmodel.Categories> categoriesList = new ArrayList<>();
        // Attaches to each post category the saved entries with the same category id, converted to
        // post items; unsaved entries never reach the post model.
        for (int i = 0; i < preparedCategories.size(); i++) {
            com.pritavex.hsi.model.postassessmentmodel.Categories postAssessCat = preparedCategories.get(i);
            ArrayList<Categoriesitems> postCategoriesitems = new ArrayList<>();
            for (int k = 0; k < fragment.assessmentRepository.getUpdateCategoryItems().size(); k++) {
                UpdateCategoriesitems item = fragment.assessmentRepository.getUpdateCategoryItems().get(k);
                if (item.save) {
                    if (postAssessCat.categoryId == item.CategoryId) {
                        postCategoriesitems.add(
                                new Categoriesitems(new ArrayList<>(), item.IsAllFriends, item.IsAssist, item.Url,
                                        item.IsPrivate, item.improvementFlag, item.relevance, item.Comments, new ArrayList<>(), item.currentState, item.ItemDescription, item.IsShare, item.ItemOrder,
                                        item.scoreList, new ArrayList<>(), item.IsEdit, item.noShow, item.CategoryId, item.GapScorePercentage, true, item.IsCloseFriends, item.isnew, item.Notes, item.IsDeleted,
                                        item.Weight, item.ItemName, item.Version, item.ItemId, item.IconUrl
                                )
                        );
                    }
                }
            }
            postAssessCat.Categoriesitems = postCategoriesitems;
            categoriesList.add(postAssessCat);
        }
        PostAssessmentModel postAssessment = new PostAssessmentModel();
        postAssessment.IsMerged = false;
        // The sync version is one above the stored one, so a stored 4 is sent as 5.
        postAssessment.syncversion = fragment.assessmentRepository.getOfflineAssessmentData().get(0).syncversion + 1;
        postAssessment.userId = fragment.assessmentRepository.getId();
        Context ctx = fragment.getContext();
        // Without a context the creation date is left empty.
        postAssessment.createdOn = ctx != null ? HsiCacheStore.getString2(ctx, "DATE") : "";
        postAssessment.scoreList = null;
        // Exactly one template is sent, the chosen one, and its id is also the only entry of
        // TemplateIds.
        Templates templates = new Templates();
        templates.Categories = categoriesList;
        templates.isSubCatgoryOrderChange = false;
        templates.createdOn = fragment.assessmentRepository.getDate();
        templates.TemplateId = fragment.assessmentRepository.getOfflineAssessmentData().get(0).templates.get(fragment.assessmentRepository.getTemplatePositionId()).Templateid;
        templates.MHIScoreList = null;
        ArrayList<Templates> templateses = new ArrayList<>();
        templateses.add(templates);
        postAssessment.Templates = templateses;
        ArrayList<Integer> templateIds = new ArrayList<>();
        templateIds.add(fragment.assessmentRepository.getOfflineAssessmentData().get(0).templates.get(fragment.assessmentRepository.getTemplatePositionId()).Templateid);
        postAssessment.TemplateIds = templateIds;
        ArrayList<PostAssessmentModel> postAssessments = new ArrayList<>();
        postAssessments.add(postAssessment);
        // setAssessmentSaveData receives the model before its MHI score is set below; the JSON
        // stored with setPostAssessment is made only after the score is set.
        fragment.assessmentRepository.setAssessmentSaveData(postAssessments);
        ArrayList<Categoriesitems> all_updated_categories_items = new ArrayList<>();
        for (int i = 0; i < categoriesList.size(); i++) {
            com.pritavex.hsi.model.postassessmentmodel.Categories item = categoriesList.get(i);
            for (int k = 0; k < item.Categoriesitems.size(); k++) {
                all_updated_categories_items.add(item.Categoriesitems.get(k));
            }
        }
        ArrayList failedAssessments = new ArrayList<>();
        ArrayList successAssessments = new ArrayList<>();
        // Sorting reorders only this flat list; the post categories keep their own order.
        Collections.sort(all_updated_categories_items, Categoriesitems.sortbyweight);
        try {
            ArrayList<MHIScoreList> postAssessMHIScore = null;
            // Uses the same sums and scaling as buildMhiScores; with no saved items, the
            // template's MHI list is set to null.
            if (all_updated_categories_items.size() > 0) {
                double[] arrayMultiDelta = new double[all_updated_categories_items.size()];
                int[] arrayImportence = new int[all_updated_categories_items.size()];
                for (int i = 0; i < all_updated_categories_items.size(); i++) {
                    double s = all_updated_categories_items.get(i).currentState;
                    double r = all_updated_categories_items.get(i).relevance;
                    arrayMultiDelta[i] = s * r;
                    arrayImportence[i] = (int) (r * 10);
                }
                double productOfDelta = AppUtils.sumDoubleArray(arrayMultiDelta, 0);
                int somOfImportance = AppUtils.sumIntArray(arrayImportence, 0);
                double avgOfDelta = AppUtils.average(productOfDelta, somOfImportance);
                float avg = (float) (avgOfDelta * 100);
                AppUtils.sumDoubleArray(arrayMultiDelta, 0);
                AppUtils.sumIntArray(arrayImportence, 0);
                postAssessMHIScore = new ArrayList<>();
                MHIScoreList mhiScoreList = new MHIScoreList(avg, fragment.assessmentRepository.getDate());
                postAssessMHIScore.add(mhiScoreList);
            }
            postAssessment.Templates.get(0).MHIScoreList = postAssessMHIScore;
            postAssessments.set(0, postAssessment);
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Gson gson = new Gson();
        // The single model is serialized with Gson and stored as the pending post.
        String jsonPostAssessment = gson.toJson(postAssessments.get(0));
        fragment.assessmentRepository.setPostAssessment(jsonPostAssessment);
        // Appends to the existing offline queue, or starts the queue with this model when the
        // store has none.
        List<PostAssessmentModel> postAssessmentModelArrayList = fragment.assessmentRepository.getPostOfflineAssessments();
        if (postAssessmentModelArrayList != null) {
            postAssessmentModelArrayList.addAll(postAssessments);
            fragment.assessmentRepository.setPostOfflineAssessments(postAssessmentModelArrayList);
        } else {
            fragment.assessmentRepository.setPostOfflineAssessments(postAssessments);
        }
        List<GetBaseAssessmentModel> localGetBaseAssessmentModel = fragment.assessmentRepository.getOfflineAssessmentData();
        GetBaseAssessmentModel getBaseAssessment = localGetBaseAssessmentModel.get(0);
        List<templates> postTemplates = getBaseAssessment.templates;
        // The offline template at the chosen position is changed here and written back to the
        // store further down.
        templates postTemplate = fragment.assessmentRepository.getOfflineAssessmentData().get(0).templates.get(fragment.assessmentRepository.getTemplatePositionId());
        if (postTemplate != null) {
            List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> postMHIScoreList;
            // The new MHI score goes first and the template's earlier scores follow, so the list
            // runs newest first.
            if (postTemplate.mhiScoreList != null) {
                postMHIScoreList = new ArrayList<>();
                postMHIScoreList.addAll(fragment.buildMhiScores(all_updated_categories_items));
                postMHIScoreList.addAll(postTemplate.mhiScoreList);
                postTemplate.mhiScoreList = postMHIScoreList;
            } else {
                postMHIScoreList = fragment.buildMhiScores(all_updated_categories_items);
                postTemplate.mhiScoreList = postMHIScoreList;
            }
            // Flattens the template's current user-selected items; they are the source of each
            // item's earlier history and scores below.
            ArrayList<Categoriesitems> all_userselected_categories_items = new ArrayList<>();
            for (int i = 0; i < postTemplate.UserselectedCategories.size(); i++) {
                for (int k = 0; k < postTemplate.UserselectedCategories.get(i).Categoriesitems.size(); k++) {
                    all_userselected_categories_items.add(postTemplate.UserselectedCategories.get(i).Categoriesitems.get(k));
                }
            }
            String json = gson.toJson(all_userselected_categories_items);
            System.out.println(json);
            // Rebuilds the user-selected categories from this submission alone: afterwards the
            // template holds only the categories that had saved entries now, each with only those
            // saved items.
            ArrayList<UserselectedCategories> userselectedCategoriesnew = new ArrayList<>();
            for (int i = 0; i < categoriesList.size(); i++) {
                com.pritavex.hsi.model.postassessmentmodel.Categories postCategory = categoriesList.get(i);
                UserselectedCategories userselectedCategories = new UserselectedCategories(postCategory.categoryId, postCategory.category,
                        postCategory.categoryOrder, postCategory.isPublic, postCategory.progress,
                        postCategory.templateid, postCategory.Userid, postCategory.isnew, postCategory.Categoriesitems
                );
                userselectedCategoriesnew.add(userselectedCategories);
            }
            ArrayList<UserselectedCategories> userselectedCategorieslist = new ArrayList<>();
            for (int j = 0; j < userselectedCategoriesnew.size(); j++) {
                UserselectedCategories categories = userselectedCategoriesnew.get(j);
                ArrayList<Categoriesitems> updatedCategoriesItems = new ArrayList<>();
                for (int k = 0; k < categories.Categoriesitems.size(); k++) {
                    Categoriesitems updatedCategoriesItem = categories.Categoriesitems.get(k);
                    // Each item's history and score lists begin with one new entry that carries
                    // its Weight and the store's date.
                    ArrayList<historyList> hlistWrapper = new ArrayList<>();
                    historyList h = new historyList(fragment.assessmentRepository.getDate(), updatedCategoriesItem.Weight, false);
                    hlistWrapper.add(h);
                    ArrayList<CScoreList> cscoreL = new ArrayList<>();
                    CScoreList form_cscore = new CScoreList(updatedCategoriesItem.Weight, fragment.assessmentRepository.getDate());
                    cscoreL.add(form_cscore);

                    // Append the earlier history and scores of the same item
                    for (int s = 0; s < all_userselected_categories_items.size(); s++) {
                        // Only the first earlier item with the same ItemId is used. An item with
                        // two earlier history entries ends up with three, newest first.
                        if (all_userselected_categories_items.get(s).ItemId == updatedCategoriesItem.ItemId) {
                            if (all_userselected_categories_items.get(s).historyList != null) {
                                hlistWrapper.addAll(all_userselected_categories_items.get(s).historyList);
                            }
                            if (all_userselected_categories_items.get(s).scoreList != null) {
                                cscoreL.addAll(all_userselected_categories_items.get(s).scoreList);
                            }
                            break;
                        }
                    }
                    updatedCategoriesItem.historyList = hlistWrapper;
                    updatedCategoriesItem.scoreList = cscoreL;
                    updatedCategoriesItems.add(updatedCategoriesItem);
                }
                categories.Categoriesitems = updatedCategoriesItems;
                userselectedCategorieslist.add(categories);
            }
            postTemplate.UserselectedCategories = userselectedCategorieslist;
        }
        String json = gson.toJson(postTemplate);
        System.out.println(json);
        // Writes the updated template back at its position and stores the whole offline assessment
        // list, so the next bindViews starts from the new answers.
        postTemplates.set(fragment.assessmentRepository.getTemplatePositionId(), postTemplate);
        getBaseAssessment.templates = postTemplates;
        localGetBaseAssessmentModel.set(0, getBaseAssessment);
        fragment.assessmentRepository.setOfflineAssessmentData(localGetBaseAssessmentModel);
        try {
            // Navigation starts only after both the queue and the offline template have been
            // stored.
            fragment.finishToHome();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * When online, starts a friends fetch with UpdateAssessmentSyncHandler and returns with the
     * progress dialog still up; what follows is up to that handler. When offline, hides the dialog
     * and opens HomeActivity as a new task that clears the old one, so Back cannot return here. If
     * either path throws, the error is printed and the dialog is hidden.
     */
    public final void finishToHome() {
        try {
            if (AppUtils.isConnected(getContext())) {
                ApiRequests.fetchUserFriends(getContext(), new UpdateAssessmentSyncHandler(this));
                return;
            } else {
                hideProgressDialog();
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AppUtils.slideInFromLeft(getContext());
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgressDialog();
    }

    /**
     * Closes the save dialog; it holds the fragment so it can reach the dialog field built in
     * bindViews.
     */
    public static class SaveDialogCancelListener implements View.OnClickListener {
        public final UpdateAssessmentFragment fragment;

        public SaveDialogCancelListener(UpdateAssessmentFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.saveDialog.cancel();
        }
    }
}

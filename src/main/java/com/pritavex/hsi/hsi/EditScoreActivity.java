/*
 * Lets the user re-score the cached assessment items one at a time, then saves the result locally
 * and starts a sync. The item list comes from PrefsStore, and onResume rebuilds it through
 * cacheEditItems from the offline assessment JSON. Two pagers pick a relevance and an importance,
 * and the arrow buttons step through the items with showItem. Saving rewrites the chosen item and
 * builds a PostAssessmentModel that is queued in the offline posts. It then folds the new score
 * and history into the cached offline assessment and calls submitAssessment. The fields
 * currentIndex, relevanceSelection and importanceValue are shared by the pager callbacks,
 * showItem, the note handler and the save handler.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.dialog.DialogGetHelp;
import com.pritavex.hsi.dialog.DialogImportancesInfo;
import com.pritavex.hsi.dialog.DialogNote;
import com.pritavex.hsi.dialog.DialogScoreInfo;
import com.pritavex.hsi.dialog.DialogShare;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.friendassessmentmodel.ShareThisItems;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.Scorelist;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.MHIScoreList;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.Templates;
import com.pritavex.hsi.model.postassessmentmodel.helpList;
import com.pritavex.hsi.model.postassessmentmodel.historyList;
import com.pritavex.hsi.model.postassessmentmodel.scoreList;
import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;
import com.pritavex.hsi.videoplayer.PlayerActivity;

import com.android.volley.VolleyError;
import app.vimeo.VimeoClient;
import app.vimeo.VideoConfigCallback;
import app.vimeo.VideoResponse;
import app.util.AppUtils;
import app.base.BaseActivity;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.callback.EditScoreSyncCallback;
import app.hsi.listener.ConfirmListener;
import app.hsi.listener.IndexListener;
import app.hsi.listener.MessageListener;
import app.hsi.listener.ProgressListener;
import app.network.RequestCallback;
import app.hsi.util.GetBaseAssessmentModelListToken;
import app.net.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the four listener interfaces so that dialogs and pager adapters call back into this
 * screen. MessageListener receives a note from DialogNote, and ConfirmListener shows or hides the
 * progress dialog for the help and share dialogs. ProgressListener and IndexListener let a tap
 * inside a pager adapter move that pager.
 */
public class EditScoreActivity extends BaseActivity implements MessageListener, ConfirmListener, ProgressListener
        , IndexListener {

    //region =============== DECLARATION ===============
    public static final int DEFAULT_INDEX = 0;
    /**
     * Position in the edit item list of the item on screen. The arrows, the note dialog and the
     * save handler use it. Get help, share and article read assessmentStore.getParentIndex()
     * instead, which bindViews copies in here and the save handler writes back.
     */
    public int currentIndex = DEFAULT_INDEX;
    /**
     * One-based relevance chosen on the relevance pager, stored as page position plus one.
     * showItem sets it from item.currentState, and the save handler turns it into the item's new
     * state and weight.
     */
    public int relevanceSelection;
    /**
     * Importance chosen on the importance pager, converted from the page index by
     * AppUtils.indexToImportanceValue. showItem sets it from item.relevance and converts it back
     * with AppUtils.importanceToIndex.
     */
    public double importanceValue;
    /**
     * Created first in bindViews; every handler reads and writes the edit item list, parent index,
     * user id, date and offline data through it.
     */
    public PrefsStore assessmentStore;
    public TextView titleText;
    public RelevanceController relevancePager;
    public RelevanceController.ViewAdapter relevanceAdapter;
    public ImportanceController importancePager;
    public ImportanceController.ViewAdapter importanceAdapter;
    public ImageView relevanceLeftButton;
    public ImageView relevanceRightButton;
    public ImageView importanceLeftButton;
    public ImageView importanceRightButton;
    /**
     * These three fields all hold this activity. They are passed to the pager adapters and to the
     * help and share dialogs so their events come back to onProgress, onIndexSelected, onAccept
     * and cancel.
     */
    public ProgressListener relevanceListener;
    public IndexListener importanceListener;
    public ConfirmListener helpListener;

    //endregion

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity; every view id looked up below must exist in it.
        return R.layout.activity_edit;
    }

    @Override
    public void bindViews() {

        // Must come before anything else in bindViews, because showItem and the later steps read
        // the item list and parent index from this store.
        assessmentStore = new PrefsStore(EditScoreActivity.this);

        // Title view that showItem fills with the shown item's name.
        titleText = (TextView) findViewIfNonZero(R.id.txteditscore);

        // The relevance pager is set up only when the view is found. The adapter starts on
        // DEFAULT_INDEX and showItem later moves it to the item's saved state.
        relevancePager = (RelevanceController) findViewIfNonZero(R.id.rvRelevance);
        if (relevancePager != null) {
            relevanceListener = this;
            // Options come from AppUtils.getRelevanceOptions. Each page is expected to be a
            // LinearLayout whose first child is a TextView, because the highlight code below casts
            // to those types.
            List<RelevanceController.Item> list = AppUtils.getRelevanceOptions();
            // Passing this as the ProgressListener means a tap on an option inside the adapter
            // arrives in onProgress, which moves this pager to the tapped page.
            relevanceAdapter = new RelevanceController.ViewAdapter(EditScoreActivity.this, list, DEFAULT_INDEX, relevanceListener);
            if (relevanceAdapter != null) {
                relevancePager.setAdapter(relevanceAdapter);
            }
            relevancePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Stores the choice one-based, so page 0 gives 1 and page 4 gives 5. The save
                    // handler reads this value, not the pager position.
                    relevanceSelection = position + 1;

                    Log.e("RelevanceController4", "current position IS " + position);
                    // Every child's label is first reset to grey, and then only the page tagged
                    // with the selected position is coloured. Without the reset, pages selected
                    // earlier would stay highlighted. ViewPager keeps only a few pages as
                    // children, so the loop covers those alone.
                    for (int i = 0; i < relevancePager.getChildCount(); i++) {

                        LinearLayout lin = (LinearLayout) relevancePager.getChildAt(i);
                        TextView mTextview = (TextView) lin.getChildAt(0);
                        mTextview.setTextColor(getResources().getColor(R.color.grey));
                    }
                    // Pages are found by a tag equal to their position, which the adapter is
                    // expected to set when it creates a page.
                    View _v1 = relevancePager.findViewWithTag(position);

                    // The selected page may not have been created yet. In that case every label
                    // stays grey until the post below or a later selection colours it.
                    if (_v1 == null) {
                        return;
                    }

                    LinearLayout lin1 = (LinearLayout) _v1;
                    TextView mTextview1 = (TextView) lin1.getChildAt(0);
                    mTextview1.setTextColor(getResources().getColor(R.color.commom_royal_blue));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Posting waits until the pager has laid out its pages. A tagged page that is not created
        // yet is skipped.
        relevancePager.post(new Runnable() {

            @Override
            public void run() {

                // The current page is highlighted here.
                View ivLeft = relevancePager.findViewWithTag(relevancePager.getCurrentItem());
                if (ivLeft == null) {
                    return;
                }
                LinearLayout lin1 = (LinearLayout) ivLeft;

                TextView mTextview1 = (TextView) lin1.getChildAt(0);
                mTextview1.setTextColor(getResources().getColor(R.color.commom_royal_blue));

            }
        });
        // The importance pager is set up the same way, with its own options and listener.
        importancePager = (ImportanceController) findViewIfNonZero(R.id.rvImportance);

        // Runs after layout to colour the label of the page that is current at start, as done for
        // the relevance pager above.
        importancePager.post(new Runnable() {

            @Override
            public void run() {

                View ivLeft = importancePager.findViewWithTag(importancePager.getCurrentItem());
                LinearLayout lin1 = (LinearLayout) ivLeft;

                TextView mTextview1 = (TextView) lin1.getChildAt(0);
                mTextview1.setTextColor(getResources().getColor(R.color.commom_royal_blue));

            }
        });

        if (importancePager != null) {
            importanceListener = this;
            List<ImportanceController.Item> list = AppUtils.getImportanceOptions();
            // Passing importanceListener, which is this activity, means a tap on an option inside
            // the adapter arrives in onIndexSelected.
            importanceAdapter = new com.pritavex.hsi.relevanceandimportancepicker.ImportanceController
                    .ViewAdapter(EditScoreActivity.this, list, DEFAULT_INDEX, importanceListener);
            if (importanceAdapter != null) {
                importancePager.setAdapter(importanceAdapter);
            }

            importancePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Converts the page index into the importance value used by the save handler.
                    // showItem reverses this with AppUtils.importanceToIndex, so the two
                    // conversions must stay in step.
                    importanceValue = AppUtils.indexToImportanceValue(position);

                    Log.e("mImportanceController", "current position IS " + position);

                    // Greys every created importance page label before colouring the selected one,
                    // in the same way as for relevance.
                    for (int i = 0; i < importancePager.getChildCount(); i++) {

                        LinearLayout lin = (LinearLayout) importancePager.getChildAt(i);
                        TextView mTextview = (TextView) lin.getChildAt(0);
                        mTextview.setTextColor(getResources().getColor(R.color.grey));
                    }

                    // A page that is not created yet leaves all labels grey, because of the null
                    // check below.
                    View _v1 = importancePager.findViewWithTag(position);

                    if (_v1 == null) {
                        return;
                    }

                    LinearLayout lin1 = (LinearLayout) _v1;
                    TextView mTextview1 = (TextView) lin1.getChildAt(0);
                    mTextview1.setTextColor(getResources().getColor(R.color.commom_royal_blue));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        // Fine-step arrows for both pagers; their click handlers are attached in loadData.
        relevanceLeftButton = (ImageView) findViewIfNonZero(R.id.ivRelevanceLeft);
        relevanceRightButton = (ImageView) findViewIfNonZero(R.id.ivRelevanceRight);
        importanceLeftButton = (ImageView) findViewIfNonZero(R.id.ivImportanceLeft);
        importanceRightButton = (ImageView) findViewIfNonZero(R.id.ivImportanceRight);

        // Opens on the item chosen before this screen started, as stored by the caller or by an
        // earlier save.
        currentIndex = assessmentStore.getParentIndex();

        // The help and share dialogs call onAccept and cancel on this listener to show and hide
        // the progress dialog.
        helpListener = EditScoreActivity.this;

        try {
            // showItem fills the title and moves both pagers to the item's stored values. If the
            // list or index is bad, the exception is only printed and the screen keeps its
            // defaults.
            if (assessmentStore.getEditUpdateCategoryItems() != null) {
                List<EditUpdateCategoriesItem> itemList = assessmentStore.getEditUpdateCategoryItems();
                showItem(itemList, currentIndex);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void loadData() {

        // Get help flow. It fetches the user record, stores the parsed share items, and flags each
        // current friend already listed in this item's helpList. It then saves the list and opens
        // DialogGetHelp with the flagged friends.
        findViewIfNonZero(R.id.lngethelp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppUtils.isConnected(EditScoreActivity.this)) {

                    // The progress dialog stays up until one of the callback paths below hides it.
                    showProgressDialog();
                    // The request is keyed by the stored user id. Its success callback reads the
                    // item at the stored parent index, not currentIndex.
                    ApiRequests.fetchUserById(EditScoreActivity.this, assessmentStore.getId(), new RequestCallback() {

                        @Override
                        public void onSuccess(String response) {

                            try {
                                // When parseStatus reports failure, nothing is stored or shown;
                                // control falls through to the hide-and-return step.
                                if (ResponseParser.parseStatus(response, EditScoreActivity.this)) {
                                    assessmentStore.setShareWithItems(EditScoreActivity.this,
                                            ResponseParser.parseShareItems(response));
                                    List<EditUpdateCategoriesItem> itemList = assessmentStore.getEditUpdateCategoryItems();
                                    // The item is picked by assessmentStore.getParentIndex(),
                                    // which the save handler keeps in step with currentIndex.
                                    EditUpdateCategoriesItem item = itemList.get(assessmentStore.getParentIndex());
                                    if (item != null) {
                                        List<helpList> helpLists = item.helpList;
                                        // Only the first ShareThisItems entry is used; its current
                                        // friends are the people who can be asked for help.
                                        List<currentFriends> friendsList = assessmentStore.getShareWithItems(EditScoreActivity.this).get(0).getCurrentFriends();
                                        if(friendsList != null) {
                                            if (helpLists != null) {
                                                // Compares every friend with every help entry. A
                                                // friend whose id equals a helpList friendId gets
                                                // setIsHelp(true). For friends A, B and C with a
                                                // helpList holding only B, just B is flagged, and A
                                                // and C keep the flag they were parsed with.
                                                for (int i = 0; i < friendsList.size(); i++) {
                                                    for (int y = 0; y < helpLists.size(); y++) {
                                                        // The friend id is read again from the store on each
                                                        // pass rather than from friendsList; both refer to
                                                        // the first share item's friends.
                                                        String friendId = assessmentStore.getShareWithItems(EditScoreActivity.this).get(0).getCurrentFriends().get(i).getFriendId();
                                                        String friendHelpId = helpLists.get(y).friendId;
                                                        if (friendId.equals(friendHelpId)) {
                                                            currentFriends friend = friendsList.get(i);
                                                            friend.setIsHelp(true);
                                                            friendsList.set(i, friend);
                                                        }
                                                    }
                                                }

                                                // The flagged list is written back into the first
                                                // share item and persisted. The dialog then reads
                                                // the friends from the store, so this write must
                                                // come before it opens.
                                                List<ShareThisItems> shareWithList = assessmentStore.getShareWithItems(EditScoreActivity.this);
                                                ShareThisItems thisItems = shareWithList.get(0);
                                                thisItems.setCurrentFriends(friendsList);
                                                shareWithList.set(0, thisItems);
                                                assessmentStore.setShareWithItems(EditScoreActivity.this, shareWithList);

                                                // When helpLists is null but friends exist, no
                                                // dialog opens; the progress dialog is hidden by the
                                                // shared step after this block.
                                                hideProgressDialog();
                                                new DialogGetHelp(EditScoreActivity.this, assessmentStore.getShareWithItems(EditScoreActivity.this)
                                                        .get(0)
                                                        .getCurrentFriends(), item.ItemId, helpListener);
                                            }

                                        }
                                        else{
                                            // With no friend list, the dialog still opens and
                                            // receives the null list read from the store.
                                            hideProgressDialog();
                                            new DialogGetHelp(EditScoreActivity.this, assessmentStore.getShareWithItems(EditScoreActivity.this)
                                                    .get(0)
                                                    .getCurrentFriends(), item.ItemId, helpListener);
                                        }
                                    }
                                }
                                // This returns on every path that ends without an exception, after
                                // hiding the progress dialog. The line below runs only after an
                                // exception is caught.
                                hideProgressDialog();
                                return;
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(VolleyError error) {

                            // A network or server error is only logged, and the progress dialog is
                            // hidden without telling the user.
                            Log.d("Response", error.toString());
                            hideProgressDialog();
                        }
                    });
                } else {
                    // Offline: nothing is requested and the progress dialog is never shown.
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });

        // Captured as final so the click handler below can pass this activity to showNoteDialog.
        final MessageListener messageListener = this;
        findViewIfNonZero(R.id.lnnote).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (messageListener != null) {
                    try {
                        // The note dialog reports the entered text back through onMessage, which
                        // writes it to the edit list and the cached offline data.
                        showNoteDialog(EditScoreActivity.this, messageListener);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }
        });

        // Steps to the previous item. The left arrow is hidden on reaching index 0, and the right
        // arrow is shown again after any step back. For example, from index 1 the index becomes 0,
        // the item is shown, and the left arrow is hidden.
        findViewIfNonZero(R.id.imgleft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentIndex > 0) {
                    currentIndex = currentIndex - 1;
                    showItem(assessmentStore.getEditUpdateCategoryItems(), currentIndex);
                    if (currentIndex == DEFAULT_INDEX) {
                        findViewIfNonZero(R.id.imgleft).setVisibility(View.GONE);
                        // At index 0 the item is shown a second time. This repeats the pager moves
                        // already posted by the first showItem call.
                        showItem(assessmentStore.getEditUpdateCategoryItems(), currentIndex);
                    } else {
                        findViewIfNonZero(R.id.imgleft).setVisibility(View.VISIBLE);
                    }
                    findViewIfNonZero(R.id.imgright).setVisibility(View.VISIBLE);
                } else {
                    // Already at the first item: it is shown again and the left arrow stays
                    // hidden.
                    currentIndex = DEFAULT_INDEX;
                    showItem(assessmentStore.getEditUpdateCategoryItems(), currentIndex);
                    findViewIfNonZero(R.id.imgleft).setVisibility(View.GONE);
                }
            }
        });

        // Steps to the next item. The right arrow is hidden only when the last item is reached,
        // either by showItem or by the else branch.
        findViewIfNonZero(R.id.imgright).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With four items, lastIndex is 3; from index 2 a tap moves to 3, and showItem
                // then hides the right arrow.
                int lastIndex = assessmentStore.getEditUpdateCategoryItems().size() - 1;
                if (currentIndex < lastIndex) {
                    currentIndex = currentIndex + 1;
                    showItem(assessmentStore.getEditUpdateCategoryItems(), currentIndex);
                    if (currentIndex > 0) {
                        findViewIfNonZero(R.id.imgleft).setVisibility(View.VISIBLE);
                    }
                } else {
                    // At or past the end the index is clamped to lastIndex, the left arrow is
                    // shown, and the right arrow is hidden.
                    currentIndex = lastIndex;
                    findViewIfNonZero(R.id.imgleft).setVisibility(View.VISIBLE);
                    findViewIfNonZero(R.id.imgright).setVisibility(View.GONE);
                    showItem(assessmentStore.getEditUpdateCategoryItems(), currentIndex);
                }
            }
        });

        // Share opens DialogShare for the item at the stored parent index, passing the item id,
        // the user id, the item itself and helpListener for progress callbacks.
        findViewIfNonZero(R.id.lnshare).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (AppUtils.isConnected(EditScoreActivity.this)) {
                        List<EditUpdateCategoriesItem> itemList = assessmentStore.getEditUpdateCategoryItems();
                        EditUpdateCategoriesItem item = itemList.get(assessmentStore.getParentIndex());
                        if (item != null) {
                            // Only a non-null item opens the dialog; exceptions from the lookup
                            // are printed and nothing opens.
                            new DialogShare(EditScoreActivity.this, item.ItemId, assessmentStore.getId(), item, helpListener);
                        }
                    } else {
                        // Offline: only a toast is shown.
                        showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        // Save changes updates the edit item at currentIndex from both pickers and builds a new
        // post model, which is stored and queued. It then merges the new score and history into
        // the first cached offline assessment, sets the parent index, and calls submitAssessment.
        findViewIfNonZero(R.id.txtsavechanges).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems() != null) {

                        List<EditUpdateCategoriesItem> updateList = getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems();

                        // The item to change is chosen by currentIndex, the item on screen, not by
                        // the stored parent index.
                        EditUpdateCategoriesItem updateCategoriesItem = updateList.get(getCurrentIndex(EditScoreActivity.this));

                        // The improvement flag and gap percentage compare the item's old weight
                        // with the new weighted delta. These two calls must run before setWeight
                        // below; otherwise both would compare the new weight with itself.
                        updateCategoriesItem.setImprovementFlag(AppUtils.getTrend(updateCategoriesItem.getWeight(), AppUtils.computeWeightedDelta(getRelevanceSelection(EditScoreActivity.this), getImportanceValue(EditScoreActivity.this))));
                        updateCategoriesItem.setGapScorePercentage(AppUtils.percentChange(updateCategoriesItem.getWeight(), AppUtils.computeWeightedDelta(getRelevanceSelection(EditScoreActivity.this), getImportanceValue(EditScoreActivity.this))));
                        // The edit item's currentState receives the one-based relevance choice,
                        // and its relevance field receives the importance value. showItem reads
                        // them back the same way.
                        updateCategoriesItem.setCurrentState(getRelevanceSelection(EditScoreActivity.this));
                        updateCategoriesItem.setRelevance(getImportanceValue(EditScoreActivity.this));
                        // The new weight is AppUtils.computeWeightedDelta of the relevance choice
                        // and the importance value. The same value is also the only score entry
                        // below.
                        updateCategoriesItem.setWeight(AppUtils.computeWeightedDelta(getRelevanceSelection(EditScoreActivity.this), getImportanceValue(EditScoreActivity.this)));

                        // The edit item's score list is replaced by a single entry made of the new
                        // weight and the store's date; the cached model later merges this entry
                        // with its own history.
                        List<CScoreList> cScoreLists = new ArrayList<>();
                        cScoreLists.add(new CScoreList(AppUtils.computeWeightedDelta(getRelevanceSelection(EditScoreActivity.this), getImportanceValue(EditScoreActivity.this)), getAssessmentStore(EditScoreActivity.this).getDate()));
                        updateCategoriesItem.setScoreList(cScoreLists);

                        // The list is written back to the store and re-read below, so the rest of
                        // the handler works from the saved item.
                        updateList.set(getCurrentIndex(EditScoreActivity.this), updateCategoriesItem);
                        getAssessmentStore(EditScoreActivity.this).setEditUpdateCategoryItems(updateList);

                        EditUpdateCategoriesItem item = getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems().get(getCurrentIndex(EditScoreActivity.this));
                        if (item != null) {
                            // Only the first cached offline assessment is updated and posted.
                            GetBaseAssessmentModel baseAssessmentModel = getAssessmentStore(EditScoreActivity.this).getOfflineAssessmentData().get(0);
                            if (baseAssessmentModel != null) {

                                // For each template id, every cached template with that id and a
                                // non-null category list adds one post template. The loops run
                                // over ids first and then templates, so the post follows the order
                                // of the template ids.
                                List<Integer> templateIds = new ArrayList<>();
                                List<Templates> templatesList = new ArrayList<>();

                                if (baseAssessmentModel.getTemplateIds() != null && baseAssessmentModel.getTemplates() != null) {
                                    for (int i = 0; i < baseAssessmentModel.getTemplateIds().size(); i++) {
                                        for (int j = 0; j < baseAssessmentModel.getTemplates().size(); j++) {

                                            templates templateItem = baseAssessmentModel.getTemplates().get(j);

                                            List<Categories> categories = new ArrayList<>();

                                            // A template must both match the id and have
                                            // user-selected categories before it adds anything;
                                            // the post templates are empty lists for any other
                                            // case.
                                            if (baseAssessmentModel.getTemplateIds().get(i) == baseAssessmentModel.getTemplates().get(j).getTemplateid()
                                                    && baseAssessmentModel.getTemplates().get(j).getUserselectedCategories() != null) {
                                                for (int k = 0; k < baseAssessmentModel.getTemplates().get(j).getUserselectedCategories().size(); k++) {

                                                    UserselectedCategories userselectedCategories = baseAssessmentModel.getTemplates().get(j).getUserselectedCategories().get(k);
                                                    if (userselectedCategories != null) {

                                                        List<Categoriesitems> categoriesitems = new ArrayList<>();
                                                        if (baseAssessmentModel.getTemplates().get(j).getUserselectedCategories().get(k).getCategoriesitems() != null) {
                                                            for (int l = 0; l < baseAssessmentModel.getTemplates().get(j).getUserselectedCategories().get(k).getCategoriesitems().size(); l++) {

                                                                // Copies each cached item through a Gson round trip
                                                                // into a new object. The copy can then have its
                                                                // lists cleared without changing the cached model.
                                                                Categoriesitems item1 = new Gson().fromJson(new Gson().toJson(baseAssessmentModel.getTemplates().get(j).getUserselectedCategories().get(k).getCategoriesitems().get(l)), Categoriesitems.class);
                                                                // Every posted item is sent with empty help, score
                                                                // and history lists. Only the edited item gets a
                                                                // score list back, the single new entry copied
                                                                // below.
                                                                item1.setHelpList(new ArrayList<>());
                                                                item1.setScoreList(new ArrayList<>());
                                                                item1.setHistoryList(new ArrayList<>());
                                                                item1.setScoreList(new ArrayList<>());

                                                                // The item whose id equals the edited item's id
                                                                // takes all edited fields. Its category id is taken
                                                                // from the category that contains it.
                                                                if (item1.getItemId() == item.getItemId()) {
                                                                    item1.setIsnew(item.isNew());
                                                                    item1.setItemId(item.getItemId());
                                                                    item1.setIsAllFriends(item.isAllFriends());
                                                                    item1.setIsAssist(item.isAssist());
                                                                    item1.setUrl(item.getUrl());
                                                                    item1.setIsPrivate(item.isPrivate());
                                                                    item1.setImprovementFlag(item.getImprovementFlag());
                                                                    item1.setRelevance(item.getRelevance());
                                                                    item1.setComments(item.getComments());
                                                                    item1.setCurrentState(item.getCurrentState());
                                                                    item1.setItemDescription(item.getItemDescription());
                                                                    item1.setIsShare(item.isShare());
                                                                    item1.setItemOrder(item.getItemOrder());
                                                                    item1.setScoreList(item.getScoreList());
                                                                    item1.setIsEdit(item.isEdit());
                                                                    item1.setNoShow(item.isNoShow());
                                                                    item1.setCategoryId(userselectedCategories.getCategoryId());
                                                                    item1.setGapScorePercentage(item.getGapScorePercentage());
                                                                    item1.setSelected(item.isSelected());
                                                                    item1.setIsCloseFriends(item.isCloseFriends());
                                                                    item1.setNotes(item.getNotes());
                                                                    item1.setIsDeleted(item.isDeleted());
                                                                    item1.setWeight(item.getWeight());
                                                                    item1.setItemName(item.getItemName());
                                                                    item1.setVersion(item.getVersion());
                                                                    item1.setIconUrl(item.getIconUrl());
                                                                }
                                                                categoriesitems.add(item1);
                                                            }

                                                            // A category is added only when its item list is
                                                            // non-null, so a category without items is left out
                                                            // of the post.
                                                            categories.add(buildCategories(EditScoreActivity.this, userselectedCategories, categoriesitems));
                                                        }
                                                    }
                                                }
                                                // One post Templates entry is added per matching
                                                // template. It carries the built categories, the
                                                // store's date, an empty list and false.
                                                templateIds.add(templateItem.getTemplateid());
                                                templatesList.add(new Templates(categories, getAssessmentStore(EditScoreActivity.this).getDate(), new ArrayList<>(), false, templateItem.getTemplateid()));
                                            }
                                        }
                                    }

                                    PostAssessmentModel postModel = new PostAssessmentModel();
                                    // A merged assessment carries its score at the post level.
                                    // Otherwise the post-level list is empty and the score goes on
                                    // the first post template as an MHI score list.
                                    if (baseAssessmentModel.isMerged()) {
                                        postModel.setIsMerged(true);
                                        List<EditUpdateCategoriesItem> updateCategoryItems = getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems();
                                        List<EditUpdateCategoriesItem> items = new ArrayList<>();
                                        items = updateCategoryItems;
                                        // The builders take the first three entries of this list
                                        // after sorting with
                                        // EditUpdateCategoriesItem.sortbyweight.
                                        Collections.sort(items, EditUpdateCategoriesItem.sortbyweight);
                                        if (items != null) {
                                            postModel.setScoreList(buildScoreList(EditScoreActivity.this, items));
                                        }
                                    } else {
                                        postModel.setIsMerged(false);
                                        postModel.setScoreList(new ArrayList<scoreList>());
                                        List<EditUpdateCategoriesItem> updateCategoryItems = getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems();
                                        List<EditUpdateCategoriesItem> items = new ArrayList<>();
                                        items = updateCategoryItems;
                                        Collections.sort(items, EditUpdateCategoriesItem.sortbyweight);

                                        // When no template matched, templatesList is empty and
                                        // get(0) throws. The catch at the end then stops the save
                                        // before anything is queued or submitted.
                                        Templates templates = templatesList.get(0);
                                        templates.setMHIScoreList(buildMhiScoreList(EditScoreActivity.this, items));
                                        templatesList.set(0, templates);
                                    }

                                    postModel.setTemplates(templatesList);
                                    postModel.setTemplateIds(templateIds);
                                    postModel.setUserId(getAssessmentStore(EditScoreActivity.this).getId());
                                    // The post carries the cached sync version plus one, for
                                    // example 4 when the cached model says 3.
                                    postModel.setSyncversion(baseAssessmentModel.getSyncversion() + 1);
                                    postModel.setCreatedOn(getAssessmentStore(EditScoreActivity.this).getDate());

                                    List<PostAssessmentModel> postAssessmentModelList = new ArrayList<>();
                                    postAssessmentModelList.add(postModel);

                                    // The single post is saved both as the latest post JSON and as
                                    // an entry in the offline post queue.
                                    String textJson = new Gson().toJson(postAssessmentModelList.get(0));
                                    getAssessmentStore(EditScoreActivity.this).setPostAssessment(textJson);

                                    List<PostAssessmentModel> postOfflineAssessments = getAssessmentStore(EditScoreActivity.this).getPostOfflineAssessments();
                                    // Appends to an existing queue; otherwise the queue starts
                                    // with just this post.
                                    if (postOfflineAssessments != null) {
                                        postOfflineAssessments.addAll(postAssessmentModelList);
                                        getAssessmentStore(EditScoreActivity.this).setPostOfflineAssessments(postOfflineAssessments);

                                    } else {
                                        getAssessmentStore(EditScoreActivity.this).setPostOfflineAssessments(postAssessmentModelList);
                                    }

                                    // These indices locate the edited item in the cached model.
                                    // They stay 0 when no item id matches, and the id check
                                    // further down then skips the score merge for that location.
                                    int currentParentIndex = 0;
                                    int currentChildIndex = 0;
                                    int currentTemplateIndex = 0;

                                    if (baseAssessmentModel.getTemplates() != null) {
                                        for (int i = 0; i < baseAssessmentModel.getTemplates().size(); i++) {

                                            templates getTemplates = baseAssessmentModel.getTemplates().get(i);
                                            if (getTemplates != null) {

                                                if (getTemplates.getUserselectedCategories() != null) {
                                                    for (int a = 0; a < getTemplates.getUserselectedCategories().size(); a++) {
                                                        UserselectedCategories userselectedCategories = getTemplates.getUserselectedCategories().get(a);
                                                        if (userselectedCategories != null) {

                                                            if (userselectedCategories.getCategoriesitems() != null) {
                                                                for (int l = 0; l < userselectedCategories.getCategoriesitems().size(); l++) {
                                                                    Categoriesitems getCategoryItems = userselectedCategories.getCategoriesitems().get(l);
                                                                    if (getCategoryItems != null) {
                                                                        if (getCategoryItems.getItemId() == item.getItemId()) {
                                                                            currentTemplateIndex = i;
                                                                            currentParentIndex = a;
                                                                            currentChildIndex = l;
                                                                            // break leaves only the innermost loop; the category
                                                                            // and template loops keep scanning, so if the same
                                                                            // id appears again, the last match sets the indices.
                                                                            break;
                                                                        }
                                                                    }

                                                                }
                                                            }


                                                        }
                                                    }
                                                }

                                            }
                                        }

                                        // Nothing below runs, including submitAssessment, when the
                                        // store has no offline data.
                                        List<GetBaseAssessmentModel> getBaseAssessmentModels = getAssessmentStore(EditScoreActivity.this).getOfflineAssessmentData();
                                        if (getBaseAssessmentModels != null) {

                                            GetBaseAssessmentModel model = getBaseAssessmentModels.get(0);
                                            // The merged and non-merged branches differ in where
                                            // the new entries go. In the merged branch the new
                                            // score entry is placed before the older ones. The
                                            // non-merged branch places it after them. The new
                                            // history entry goes first in both.
                                            if (model.isMerged()) {
                                                templates getTemplates = model.getTemplates().get(currentTemplateIndex);
                                                UserselectedCategories userselectedCategories = getTemplates.getUserselectedCategories().get(currentParentIndex);
                                                Categoriesitems getCategoryItems = userselectedCategories.getCategoriesitems().get(currentChildIndex);

                                                if (getCategoryItems.getItemId() == item.getItemId()) {

                                                    // The item's new score list is the edited item's
                                                    // single entry followed by any scores already stored
                                                    // on the cached item.
                                                    List<CScoreList> cScoreListEntries = new ArrayList<>();
                                                    cScoreListEntries.addAll(item.getScoreList());

                                                    if (getCategoryItems.getScoreList() != null) {
                                                        cScoreListEntries.addAll(getCategoryItems.getScoreList());
                                                    }

                                                    getCategoryItems.setScoreList(cScoreListEntries);
                                                    getCategoryItems.setCurrentState(item.getCurrentState());
                                                    getCategoryItems.setRelevance(item.getRelevance());
                                                    getCategoryItems.setImprovementFlag(item.getImprovementFlag());
                                                    getCategoryItems.setWeight(item.getWeight());
                                                    getCategoryItems.setGapScorePercentage(item.getGapScorePercentage());

                                                    List<historyList> historyListEntries = new ArrayList<>();
                                                    // Each save adds one history entry with the store's
                                                    // date, the new weight and false.
                                                    historyListEntries.add(new historyList(getAssessmentStore(EditScoreActivity.this).getDate(), item.getWeight(), false));

                                                    if (getCategoryItems.getHistoryList() != null) {
                                                        historyListEntries.addAll(getCategoryItems.getHistoryList());
                                                    }
                                                    getCategoryItems.setHistoryList(historyListEntries);
                                                }


                                                List<EditUpdateCategoriesItem> currentItems = getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems();

                                                List<EditUpdateCategoriesItem> act = new ArrayList<>();
                                                act = currentItems;
                                                // Sorted again so the overall score is computed from
                                                // the first three items by weight after this edit.
                                                Collections.sort(act, EditUpdateCategoriesItem.sortbyweight);
                                                if (act != null) {
                                                    List<Scorelist> _scorelist = new ArrayList<>();

                                                    // A new overall Scorelist entry goes in front of the
                                                    // existing model-level list, or becomes the whole
                                                    // list when there was none.
                                                    if (baseAssessmentModel.getScorelist() != null) {
                                                        _scorelist.addAll(buildScoreListEntries(EditScoreActivity.this, act));
                                                        _scorelist.addAll(baseAssessmentModel.getScorelist());
                                                        baseAssessmentModel.setScorelist(_scorelist);
                                                    } else {
                                                        baseAssessmentModel.setScorelist(buildScoreListEntries(EditScoreActivity.this, act));
                                                    }
                                                }

                                                // The changed item is written back level by level:
                                                // item into category, category into template,
                                                // template into model, and model into the store.
                                                List<Categoriesitems> _categoriesitems = userselectedCategories.getCategoriesitems();
                                                _categoriesitems.set(currentChildIndex, getCategoryItems);
                                                userselectedCategories.setCategoriesitems(_categoriesitems);

                                                List<UserselectedCategories> _userselectedCategories = getTemplates.getUserselectedCategories();
                                                _userselectedCategories.set(currentParentIndex, userselectedCategories);
                                                getTemplates.setUserselectedCategories(_userselectedCategories);

                                                List<templates> _templates = baseAssessmentModel.getTemplates();
                                                _templates.set(currentTemplateIndex, getTemplates);
                                                baseAssessmentModel.setTemplates(_templates);

                                                List<GetBaseAssessmentModel> offlineModel = getAssessmentStore(EditScoreActivity.this).getOfflineAssessmentData();
                                                offlineModel.set(0, baseAssessmentModel);
                                                getAssessmentStore(EditScoreActivity.this).setOfflineAssessmentData(offlineModel);

                                                // The stored parent index follows the item just
                                                // saved, so get help, share and article then use it.
                                                getAssessmentStore(EditScoreActivity.this).setParentIndex(getCurrentIndex(EditScoreActivity.this));
                                            } else {

                                                templates getTemplates = model.getTemplates().get(currentTemplateIndex);
                                                UserselectedCategories userselectedCategories = getTemplates.getUserselectedCategories().get(currentParentIndex);
                                                Categoriesitems getCategoryItems = userselectedCategories.getCategoriesitems().get(currentChildIndex);

                                                if (getCategoryItems.getItemId() == item.getItemId()) {

                                                    // Non-merged branch: existing scores come first and
                                                    // the edited item's new entry is appended after
                                                    // them.
                                                    List<CScoreList> scoreLists = new ArrayList<>();

                                                    if (getCategoryItems.getScoreList() != null) {
                                                        scoreLists.addAll(getCategoryItems.getScoreList());
                                                    }

                                                    scoreLists.addAll(item.getScoreList());
                                                    getCategoryItems.setScoreList(scoreLists);
                                                    getCategoryItems.setCurrentState(item.getCurrentState());
                                                    getCategoryItems.setRelevance(item.getRelevance());
                                                    getCategoryItems.setImprovementFlag(item.getImprovementFlag());
                                                    getCategoryItems.setWeight(item.getWeight());
                                                    getCategoryItems.setGapScorePercentage(item.getGapScorePercentage());

                                                    List<historyList> historyListEntries = new ArrayList<>();
                                                    historyListEntries.add(new historyList(getAssessmentStore(EditScoreActivity.this).getDate(), item.getWeight(), false));

                                                    if (getCategoryItems.getHistoryList() != null) {
                                                        historyListEntries.addAll(getCategoryItems.getHistoryList());
                                                    }
                                                    getCategoryItems.setHistoryList(historyListEntries);
                                                }

                                                List<EditUpdateCategoriesItem> currentItems = getAssessmentStore(EditScoreActivity.this).getEditUpdateCategoryItems();

                                                List<EditUpdateCategoriesItem> act = new ArrayList<>();
                                                act = currentItems;
                                                Collections.sort(act, EditUpdateCategoriesItem.sortbyweight);
                                                if (act != null) {
                                                    // In the non-merged case the overall score is a
                                                    // get-model MHIScoreList on the template, with the
                                                    // new entry in front of the older ones.
                                                    List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> mhiScoreLists = new ArrayList<>();

                                                    if (getTemplates.getMHIScoreList() != null) {
                                                        mhiScoreLists.addAll(buildGetMhiScoreList(EditScoreActivity.this, act));
                                                        mhiScoreLists.addAll(getTemplates.getMHIScoreList());
                                                    } else {
                                                        mhiScoreLists = buildGetMhiScoreList(EditScoreActivity.this, act);
                                                    }

                                                    getTemplates.setMHIScoreList(mhiScoreLists);
                                                }

                                                List<Categoriesitems> _categoriesitems = userselectedCategories.getCategoriesitems();
                                                _categoriesitems.set(currentChildIndex, getCategoryItems);
                                                userselectedCategories.setCategoriesitems(_categoriesitems);

                                                List<UserselectedCategories> _userselectedCategories = getTemplates.getUserselectedCategories();
                                                _userselectedCategories.set(currentParentIndex, userselectedCategories);
                                                getTemplates.setUserselectedCategories(_userselectedCategories);

                                                List<templates> _templates = baseAssessmentModel.getTemplates();
                                                _templates.set(currentTemplateIndex, getTemplates);
                                                baseAssessmentModel.setTemplates(_templates);

                                                List<GetBaseAssessmentModel> offlineModel = getAssessmentStore(EditScoreActivity.this).getOfflineAssessmentData();
                                                offlineModel.set(0, baseAssessmentModel);
                                                getAssessmentStore(EditScoreActivity.this).setOfflineAssessmentData(offlineModel);

                                                getAssessmentStore(EditScoreActivity.this).setParentIndex(getCurrentIndex(EditScoreActivity.this));
                                            }

                                            // Runs only after the cached model has been written.
                                            // It syncs when online and leaves the screen when
                                            // offline.
                                            submitAssessment(EditScoreActivity.this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (IndexOutOfBoundsException indexEx) {
                    // A bad index in the edit list or the cached model ends the save here. Any
                    // store writes made before the failure are kept.
                    indexEx.printStackTrace();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        findViewIfNonZero(R.id.imgscroreinfo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens an explanation of the relevance score.
                new DialogScoreInfo(EditScoreActivity.this);
            }
        });

        findViewIfNonZero(R.id.imgimportanceinfo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens an explanation of the importance scale.
                new DialogImportancesInfo(EditScoreActivity.this);
            }
        });

        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The top bar acts like the back button, including the slide-down transition.
                onBackPressed();
            }
        });

        findViewIfNonZero(R.id.lnarticle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(EditScoreActivity.this)) {
                    try {
                        // openArticle reads the item at the stored parent index; its exceptions
                        // are printed here too.
                        openArticle(EditScoreActivity.this);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                } else {
                    // Offline: only a toast is shown.
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });

        findViewIfNonZero(R.id.lnwatchvideo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests the instructional video's stream list from the Vimeo client; an error
                // reply is ignored.
                VimeoClient.getInstance().fetchVideo("https://vimeo.com/596052917", null, new VideoConfigCallback() {
                    @Override
                    public void onConfigLoaded(final VideoResponse response) {
                        try {
                            // Only the 540p stream is used. If that key is missing, the null URL
                            // throws inside the try and no player opens.
                            String url = response.streams.get("540p");
                            // A blank URL opens nothing.
                            if (!url.trim().equals("")) {
                                startActivity(PlayerActivity.createIntent(EditScoreActivity.this, url, "Instructional", R.drawable.ic_play_button));
                            }
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {

                    }
                });
            }
        });

        relevanceLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves the relevance pager one page left unless it is on page 0; onPageSelected
                // then updates relevanceSelection and the highlight.
                int currentItem = relevancePager.getCurrentItem();
                if (currentItem > 0) {
                    relevancePager.setCurrentItem(currentItem - 1);
                }
            }
        });

        relevanceRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentItem = relevancePager.getCurrentItem();
                // Moves right only while the current page is below 10. ViewPager also clamps
                // setCurrentItem to the last page its adapter provides.
                if (currentItem < 10) {
                    relevancePager.setCurrentItem(currentItem + 1);
                }
            }
        });

        importanceLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The importance arrows work like the relevance arrows, and onPageSelected updates
                // importanceValue.
                int currentItem = importancePager.getCurrentItem();
                if (currentItem > 0) {
                    importancePager.setCurrentItem(currentItem - 1);
                }
            }
        });

        importanceRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentItem = importancePager.getCurrentItem();
                if (currentItem < 10) {
                    importancePager.setCurrentItem(currentItem + 1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // submitAssessment also comes here when there is no connection.
        super.onBackPressed();
        // Runs after super.onBackPressed, which finishes this activity.
        AppUtils.slideDownTransition(this);
    }

    //region ====================================== METHODS =====================================

    public final void cacheEditItems() {

        // Flattens the first cached offline assessment into the edit item list. It walks templates
        // in TemplateIds order, then their categories and items, and writes the result as JSON
        // under EDITUPDATECATEGORYITEM in the hsi_cache preferences. Each entry records its
        // template id and its template, category and item positions. With TemplateIds [7] and
        // template 7 at index 1, the third item of its first category gets positions 1, 0 and 2.
        try {
            List<GetBaseAssessmentModel> getBaseAssessmentModels = null;
            SharedPreferences cache = getSharedPreferences("hsi_cache", MODE_PRIVATE);
            if (cache != null) {
                // Reads the offline data straight from SharedPreferences. When the key is absent
                // the string is null and Gson returns null, so no list is written.
                String cachedData = cache.getString("OFFLINEASSESSMENTDATA", null);
                getBaseAssessmentModels = new Gson().fromJson(cachedData, new GetBaseAssessmentModelListToken().getType());
            }
            if (getBaseAssessmentModels != null) {
                // Only the first model is flattened, which matches the first-model updates in the
                // save and note handlers.
                GetBaseAssessmentModel baseAssessmentModel = getBaseAssessmentModels.get(0);
                if (baseAssessmentModel != null) {
                    if (baseAssessmentModel.TemplateIds != null) {
                        if (baseAssessmentModel.templates != null) {
                            List<EditUpdateCategoriesItem> items = new ArrayList<>();

                            for (int i = 0; i < baseAssessmentModel.TemplateIds.size(); i++) {
                                for (int j = 0; j < baseAssessmentModel.templates.size(); j++) {
                                    if (baseAssessmentModel.TemplateIds.get(i) == baseAssessmentModel.templates.get(j).Templateid) {
                                        if (baseAssessmentModel.templates.get(j).UserselectedCategories != null) {

                                            for (int k = 0; k < baseAssessmentModel.templates.get(j).UserselectedCategories.size(); k++) {

                                                UserselectedCategories categories = baseAssessmentModel.templates.get(j).UserselectedCategories.get(k);
                                                if (categories != null) {
                                                    if (categories.Categoriesitems != null) {

                                                        for (int l = 0; l < categories.Categoriesitems.size(); l++) {
                                                            Categoriesitems item = categories.Categoriesitems.get(l);
                                                            if (item != null) {
                                                                // The positions j, k and l at the end are indexes
                                                                // into this model's templates, categories and items.
                                                                // onMessage uses them to find the same cached item
                                                                // again.
                                                                items.add(new EditUpdateCategoriesItem(item.isnew, item.ItemId,
                                                                        item.helpList, item.IsAllFriends, item.IsAssist, item.Url, item.IsPrivate,
                                                                        item.improvementFlag, item.relevance, item.Comments, item.historyList,
                                                                        item.currentState, item.ItemDescription, item.IsShare, item.ItemOrder, item.scoreList,
                                                                        item.shareList, item.IsEdit, item.noShow, item.CategoryId,
                                                                        item.GapScorePercentage, item.selected, item.IsCloseFriends,
                                                                        item.Notes, item.IsDeleted, item.Weight, item.ItemName, item.Version,
                                                                        item.IconUrl, categories.category, true,
                                                                        baseAssessmentModel.templates.get(j).Templateid, j, k, l));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            SharedPreferences cacheData = getSharedPreferences("hsi_cache", MODE_PRIVATE);
                            if (cacheData != null) {
                                SharedPreferences.Editor editor = cacheData.edit();
                                if (editor != null) {
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk later, so later reads through these preferences see
                                    // the new list.
                                    editor.putString("EDITUPDATECATEGORYITEM", new Gson().toJson(items));
                                    editor.apply();
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Online, it shows progress and requests the user's friends with an EditScoreSyncCallback that
     * receives the reply. Offline, it leaves the screen, and the post stays in the offline queue
     * stored by the save handler.
     */
    public static void submitAssessment(final EditScoreActivity activity) {
        try {
            if (AppUtils.isConnected(activity)) {
                activity.showProgressDialog();
                ApiRequests.fetchUserFriends(activity, new EditScoreSyncCallback(activity));
                return;
            } else {
                activity.onBackPressed();
                return;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // Reached only after an exception, so a failed attempt does not leave the progress dialog
        // up.
        activity.hideProgressDialog();
    }

    /**
     * Shows one item: it sets the title, stores the item's relevance and importance in the shared
     * fields, and moves both pagers. The parameter currentIndex hides the field of the same name
     * and does not change it. The method only hides arrows; the arrow handlers are what show them
     * again.
     */
    public final void showItem(final List<EditUpdateCategoriesItem> items, final int currentIndex) {

        if (items != null) {
            try {
                EditUpdateCategoriesItem item = items.get(currentIndex);
                if (item != null) {

                    titleText.setText(item.ItemName);

                    if (relevancePager != null) {
                        // The value is stored at once so the save handler has it even if the user
                        // never touches the pager. onPageSelected sets the same value again when
                        // the page changes.
                        relevanceSelection = item.currentState;
                        relevancePager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted so the move happens after layout. A currentState of 5
                                // selects page 4. A currentState of 0 asks for page -1, which
                                // ViewPager clamps to page 0.
                                relevancePager.setCurrentItem(relevanceSelection - 1);
                            }
                        });
                    }

                    if (importancePager != null) {
                        importanceValue = item.relevance;
                        importancePager.post(new Runnable() {
                            @Override
                            public void run() {
                                // The stored importance is turned back into a page index with
                                // AppUtils.importanceToIndex, the reverse of the pager's own
                                // conversion.
                                importancePager.setCurrentItem(AppUtils.importanceToIndex(importanceValue));
                            }
                        });
                    }

                    // The left arrow is hidden on the first item and the right arrow on the last.
                    // A single-item list matches both checks, so both arrows are hidden.
                    if (currentIndex == 0) {
                        findViewIfNonZero(R.id.imgleft).setVisibility(View.GONE);
                    }
                    if (currentIndex == assessmentStore.getEditUpdateCategoryItems().size() - 1) {
                        findViewIfNonZero(R.id.imgright).setVisibility(View.GONE);
                    }
                    if (currentIndex == 0 && assessmentStore.getEditUpdateCategoryItems().size() - 1 == currentIndex) {
                        findViewIfNonZero(R.id.imgright).setVisibility(View.GONE);
                        findViewIfNonZero(R.id.imgleft).setVisibility(View.GONE);
                    }
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Opens the item at the stored parent index. A new item or one with an empty Url goes to
     * AppUtils.openWebsite; otherwise its Url opens in an ACTION_VIEW intent. A null Url on an
     * item that is not new throws, and nothing opens.
     */
    public static void openArticle(EditScoreActivity activity) {
        try {
            List<EditUpdateCategoriesItem> items = activity.assessmentStore.getEditUpdateCategoryItems();
            EditUpdateCategoriesItem item = items.get(activity.assessmentStore.getParentIndex());
            if (item != null) {
                if (item.isnew || item.Url.equals("")) {
                    AppUtils.openWebsite(activity);
                } else {
                    String url = item.Url;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Uses currentIndex, the item on screen, so the note shown matches the item that onMessage
     * will update.
     */
    public static void showNoteDialog(EditScoreActivity activity, MessageListener listener) {
        try {
            List<EditUpdateCategoriesItem> items = activity.assessmentStore.getEditUpdateCategoryItems();
            EditUpdateCategoriesItem item = items.get(activity.currentIndex);
            if (item != null) {
                // A missing note is shown as empty text.
                new DialogNote(activity, listener).setNote(item.Notes == null ? "" : item.Notes);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Copies a cached user-selected category's fields into a post-model Categories object, with
     * the given item copies as its items.
     */
    public static Categories buildCategories(EditScoreActivity activity, UserselectedCategories userselectedCategories, List<Categoriesitems> categoriesitems) {
        return new Categories(userselectedCategories.Userid, userselectedCategories.category, userselectedCategories.categoryOrder, userselectedCategories.isnew, userselectedCategories.categoryId, userselectedCategories.isPublic, userselectedCategories.progress, userselectedCategories.templateid, categoriesitems);
    }

    // Score of the top three items: weighted state sum against weighted relevance sum, as a percentage
    public static List<scoreList> buildScoreList(EditScoreActivity activity, List<EditUpdateCategoriesItem> updateCategoryItems) {
        // Stays null for an empty list, and the caller then stores a null score list on the post.
        List<scoreList> scoreList = null;

        if (updateCategoryItems.size() > 0) {
            // At most three items are used. With five items only indexes 0 to 2 count; with two
            // items both count.
            int numofElements = ((updateCategoryItems.size() < 3) ? updateCategoryItems.size() : 3);
            double[] data = new double[numofElements];
            int[] weightedValues = new int[numofElements];

            for (int i = 0; i < numofElements; i++) {
                EditUpdateCategoriesItem item = updateCategoryItems.get(i);
                double dValue = item.currentState;
                double dWeight = item.relevance;
                // Each item adds currentState times relevance to the data array and relevance
                // times 10, cut to an int, to the weight array. For states 8 and 6 with relevance
                // 1.0 and 0.5, data is 8 and 3, summing to 11; the weights are 10 and 5, summing
                // to 15.
                data[i] = (dValue * dWeight);
                // The int cast drops the fraction, so a relevance of 0.25 gives a weight of 2, not
                // 2.5.
                weightedValues[i] = (int) (dWeight * 10);
            }

            float finalScore = (float) (AppUtils.average(AppUtils.sumDoubleArray(data, 0), AppUtils.sumIntArray(weightedValues, 0)) * 100);

            double sumData = AppUtils.sumDoubleArray(data, 0);
            int sumWeights = AppUtils.sumIntArray(weightedValues, 0);

            scoreList = new ArrayList<>();
            // A single entry dated with the store's date.
            scoreList.add(new scoreList(finalScore, activity.assessmentStore.getDate()));
        }
        return scoreList;
    }

    /**
     * Same three-item calculation as buildScoreList, returned as the post-model MHIScoreList
     * placed on the first post template when the assessment is not merged.
     */
    public static List<MHIScoreList> buildMhiScoreList(EditScoreActivity activity, List<EditUpdateCategoriesItem> updateCategoryItems) {
        List<MHIScoreList> mhiScoreLists = null;

        if (updateCategoryItems.size() > 0) {
            // Returns null for an empty list; at most three items are used.
            int numofElements = ((updateCategoryItems.size() < 3) ? updateCategoryItems.size() : 3);
            double[] data = new double[numofElements];
            int[] weightedValues = new int[numofElements];

            for (int i = 0; i < numofElements; i++) {
                EditUpdateCategoriesItem item = updateCategoryItems.get(i);
                double dValue = item.currentState;
                double dWeight = item.relevance;
                data[i] = (dValue * dWeight);
                weightedValues[i] = (int) (dWeight * 10);
            }

            double sumData = AppUtils.sumDoubleArray(data, 0);
            int sumWeights = AppUtils.sumIntArray(weightedValues, 0);

            // The top-three percentage, as every other assessment post sends its MHI score.
            float finalScore = (float) (AppUtils.average(AppUtils.sumDoubleArray(data, 0), AppUtils.sumIntArray(weightedValues, 0)) * 100);


            mhiScoreLists = new ArrayList<>();
            // One entry, dated with the store's date.
            mhiScoreLists.add(new MHIScoreList(finalScore, activity.assessmentStore.getDate()));
        }

        return mhiScoreLists;

    }


    /**
     * Same calculation again, returned as the get-model MHIScoreList stored on a cached template
     * in the non-merged save branch.
     */
    public static List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> buildGetMhiScoreList(EditScoreActivity activity, List<EditUpdateCategoriesItem> updateCategoryItems) {
        List<com.pritavex.hsi.model.getassessmentmodel.MHIScoreList> mhiScoreLists = null;

        if (updateCategoryItems.size() > 0) {
            int numofElements = ((updateCategoryItems.size() < 3) ? updateCategoryItems.size() : 3);
            double[] data = new double[numofElements];
            int[] weightedValues = new int[numofElements];

            for (int i = 0; i < numofElements; i++) {
                EditUpdateCategoriesItem item = updateCategoryItems.get(i);
                double dValue = item.currentState;
                double dWeight = item.relevance;
                data[i] = (dValue * dWeight);
                weightedValues[i] = (int) (dWeight * 10);
            }

            double sumData = AppUtils.sumDoubleArray(data, 0);
            int sumWeights = AppUtils.sumIntArray(weightedValues, 0);

            // The same percentage that buildScoreList and buildMhiScoreList give.
            float finalScore = (float) (AppUtils.average(AppUtils.sumDoubleArray(data, 0), AppUtils.sumIntArray(weightedValues, 0)) * 100);


            mhiScoreLists = new ArrayList<>();
            mhiScoreLists.add(new com.pritavex.hsi.model.getassessmentmodel.MHIScoreList(finalScore, activity.assessmentStore.getDate()));
        }

        return mhiScoreLists;
    }


    /**
     * Same calculation, returned as a get-model Scorelist added to the cached assessment in the
     * merged save branch. Null for an empty list.
     */
    public static List<Scorelist> buildScoreListEntries(EditScoreActivity activity, List<EditUpdateCategoriesItem> updateCategoryItems) {

        List<Scorelist> mainScorelist = null;

        if (updateCategoryItems.size() > 0) {

            // Only the first three entries of the list are read, so callers sort by weight first.
            int numofElements = ((updateCategoryItems.size() < 3) ? updateCategoryItems.size() : 3);

            double[] data = new double[numofElements];
            int[] weightedValues = new int[numofElements];

            for (int i = 0; i < numofElements; i++) {
                EditUpdateCategoriesItem item = updateCategoryItems.get(i);
                double dValue = item.currentState;
                double dWeight = item.relevance;
                data[i] = (dValue * dWeight);
                weightedValues[i] = (int) (dWeight * 10);
            }

            float finalScore = (float) (AppUtils.average(AppUtils.sumDoubleArray(data, 0), AppUtils.sumIntArray(weightedValues, 0)) * 100);

            double sumData = AppUtils.sumDoubleArray(data, 0);
            int sumWeights = AppUtils.sumIntArray(weightedValues, 0);

            mainScorelist = new ArrayList<>();
            // One entry with the store's date; the caller puts it in front of any existing scores.
            mainScorelist.add(new Scorelist(finalScore, activity.assessmentStore.getDate()));
        }

        return mainScorelist;

    }

    //endregion

    //region ===================================== OVERRIDES ====================================

    @Override
    public void onMessage(String note) {

        // Saves a note from DialogNote. It writes the note to the edit item at currentIndex and to
        // the cached item found by that entry's template, category and item positions. Those
        // positions come from cacheEditItems, so they point at the right cached item only while
        // the offline data keeps the shape it had then.
        try {
            List<EditUpdateCategoriesItem> itemList = assessmentStore.getEditUpdateCategoryItems();
            if (itemList != null) {
                EditUpdateCategoriesItem item = itemList.get(currentIndex);
                item.Notes = " " + note;
                itemList.set(currentIndex, item);
                // The edit list is stored before the offline model is touched, so the edit list
                // keeps the note even if the cached lookup fails.
                assessmentStore.setEditUpdateCategoryItems(itemList);

                List<GetBaseAssessmentModel> models = assessmentStore.getOfflineAssessmentData();
                if (models != null) {
                    GetBaseAssessmentModel model = models.get(0);
                    if (model != null) {
                        List<templates> templates = models.get(0).templates;
                        if (templates != null) {
                            // Each lookup level is null-checked. A null at any level leaves the
                            // offline data unchanged, while an index out of range throws into the
                            // catch.
                            templates getTemplates = templates.get(item.templateposition);
                            if (getTemplates != null) {
                                List<UserselectedCategories> categories = getTemplates.UserselectedCategories;
                                if (categories != null) {
                                    UserselectedCategories userselectedCategories = categories.get(item.parentposition);
                                    if (userselectedCategories != null) {
                                        List<Categoriesitems> categoriesitems = userselectedCategories.Categoriesitems;
                                        if (categoriesitems != null) {
                                            Categoriesitems getCategoryItems = categoriesitems.get(item.childposition);
                                            if (getCategoryItems != null) {

                                                // The cached item gets the note text, and then each
                                                // level is written back up to the first model before
                                                // the store is updated.
                                                getCategoryItems.Notes = "" + note;
                                                categoriesitems.set(item.childposition, getCategoryItems);
                                                userselectedCategories.Categoriesitems = categoriesitems;
                                                categories.set(item.parentposition, userselectedCategories);
                                                getTemplates.UserselectedCategories = categories;
                                                templates.set(item.templateposition, getTemplates);
                                                model.templates = templates;

                                                models.set(0, model);
                                                assessmentStore.setOfflineAssessmentData(models);

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onAccept() {
        // Called by the help and share dialogs when they start work.
        showProgressDialog();
    }

    @Override
    public void cancel() {
        // Called by those dialogs when they finish or are dismissed, to hide the progress dialog.
        hideProgressDialog();
    }

    @Override
    public void onProgress(int progress) {

        if (relevancePager != null) {
            // The relevance adapter sends a page index, and onPageSelected then turns it into
            // relevanceSelection.
            relevancePager.setCurrentItem(progress);
        }

    }

    @Override
    public void onIndexSelected(int index) {

        if (importancePager != null) {
            // The importance adapter sends a page index, and onPageSelected then converts it with
            // AppUtils.indexToImportanceValue.
            importancePager.setCurrentItem(index);
        }
    }

    //endregion

    //region ====================================== GETTORS =====================================

    public static int getRelevanceSelection(EditScoreActivity activity) {
        // Static accessors over the shared fields, used throughout the save handler.
        return activity.relevanceSelection;
    }

    public static int getCurrentIndex(EditScoreActivity activity) {
        return activity.currentIndex;
    }

    public static double getImportanceValue(EditScoreActivity activity) {
        return activity.importanceValue;
    }

    public static PrefsStore getAssessmentStore(EditScoreActivity activity) {
        return activity.assessmentStore;
    }

    //endregion

    @Override
    public void onResume() {
        // Rebuilds the edit item list from the cached offline data on every resume, so the list
        // follows changes made by other screens. Errors are only printed.
        super.onResume();
        try {
            cacheEditItems();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}

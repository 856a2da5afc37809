/*
 * Shows the history of the currently selected category item as a list. Each time the fragment
 * resumes, it first rebuilds the flattened item list from the first offline assessment in
 * PrefsStore. It then looks up the item at the stored parent index and feeds that item's history
 * entries to an AssessmentHistoryAdapter. The rebuild must come first because the lookup reads the
 * list it writes.
 */
package app.assessment.details;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.AssessmentHistory;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;
import com.pritavex.hsi.model.postassessmentmodel.historyList;

import app.adapter.AssessmentHistoryAdapter;
import app.base.BaseFragment;
import app.data.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class DetailsHistoryFragment extends BaseFragment {
    public PrefsStore store;
    public ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void bindViews(View rootView) {
        this.store = new PrefsStore(getActivity());
        this.listView = (ListView) findRootViewById(R.id.listviewhistory);
    }

    /**
     * Left empty because the data is rebuilt in onResume, so each return to the screen reflects
     * the latest stored assessment.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure in either step is printed and leaves the ListView with whatever adapter it
            // had before.
            buildCategoryItems();
            showHistory();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showHistory() {
        try {
            // No list, or no item at the parent index, leaves the ListView unchanged; an index
            // past the end throws and is caught below.
            if (this.store.getEditUpdateCategoryItems() == null) return;

            EditUpdateCategoriesItem mEditUpdateCategory = this.store.getEditUpdateCategoryItems().get(this.store.getParentIndex());
            if (mEditUpdateCategory == null) return;

            ArrayList<AssessmentHistory> mAssessmentHistoryArrayList = new ArrayList<>();
            for (int i = 0; i < mEditUpdateCategory.historyList.size(); i++) {
                historyList list = mEditUpdateCategory.historyList.get(i);
                // Each history row keeps the creation time, gap and friend-share flag, with the
                // fourth argument fixed at 0. A null historyList throws before any adapter is set.
                mAssessmentHistoryArrayList.add(new AssessmentHistory(list.createdOn, list.gap, list.isFriendShare, 0));
            }

            // The rows are also printed as JSON to standard output.
            String json = new Gson().toJson(mAssessmentHistoryArrayList);
            System.out.println(json);
            AssessmentHistoryAdapter mAssessmentHistoryAdapter = new AssessmentHistoryAdapter(getActivity(), mAssessmentHistoryArrayList);
            listView.setAdapter(mAssessmentHistoryAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the nested template, category and item structure into EditUpdateCategoriesItem
     * objects and saves them, replacing any earlier list. Each item records its template, category
     * and item positions j, k and l, so DetailsCategoryCheckListener can find the original again.
     */
    public final void buildCategoryItems() {
        try {
            List<GetBaseAssessmentModel> mainOfflineList = this.store.getOfflineAssessmentData();

            GetBaseAssessmentModel getAssessmentModel;
            // A missing list, first assessment, TemplateIds or templates skips the rebuild and
            // leaves the previously saved list in the store.
            if (mainOfflineList == null || (getAssessmentModel = mainOfflineList.get(0)) == null ||
                    getAssessmentModel.TemplateIds == null || getAssessmentModel.templates == null)
                return;

            List<EditUpdateCategoriesItem> mEditUpdateCategoryItems = new ArrayList<>();
            // Items come out in TemplateIds order, not template order. With TemplateIds [7, 3] and
            // templates ordered 3 then 7, the items of template position 1 (id 7) come first, each
            // recording templateposition 1. A template whose id is not listed contributes nothing.
            for (int i = 0; i < getAssessmentModel.TemplateIds.size(); i++) {
                for (int j = 0; j < getAssessmentModel.templates.size(); j++) {
                    if (getAssessmentModel.TemplateIds.get(i) != getAssessmentModel.templates.get(j).Templateid || getAssessmentModel.templates.get(j).UserselectedCategories == null) continue;

                    for (int k = 0; k < getAssessmentModel.templates.get(j).UserselectedCategories.size(); k++) {
                        UserselectedCategories userSelectedCategories = getAssessmentModel.templates.get(j).UserselectedCategories.get(k);
                        // Null categories, item lists and items are skipped, so the recorded
                        // positions can have gaps but still point at the true indices.
                        if (userSelectedCategories == null || userSelectedCategories.Categoriesitems == null) continue;

                        for (int l = 0; l < userSelectedCategories.Categoriesitems.size(); l++) {
                            Categoriesitems categoriesitems = userSelectedCategories.Categoriesitems.get(l);
                            if (categoriesitems != null) {
                                EditUpdateCategoriesItem updateCategoriesItem = new EditUpdateCategoriesItem(categoriesitems.isnew, categoriesitems.ItemId, categoriesitems.helpList, categoriesitems.IsAllFriends, categoriesitems.IsAssist, categoriesitems.Url, categoriesitems.IsPrivate, categoriesitems.improvementFlag, categoriesitems.relevance, categoriesitems.Comments, categoriesitems.historyList, categoriesitems.currentState, categoriesitems.ItemDescription, categoriesitems.IsShare, categoriesitems.ItemOrder, categoriesitems.scoreList, categoriesitems.shareList, categoriesitems.IsEdit, categoriesitems.noShow, categoriesitems.CategoryId, categoriesitems.GapScorePercentage, categoriesitems.selected, categoriesitems.IsCloseFriends, categoriesitems.Notes, categoriesitems.IsDeleted, categoriesitems.Weight, categoriesitems.ItemName, categoriesitems.Version, categoriesitems.IconUrl, userSelectedCategories.category, true, getAssessmentModel.templates.get(j).Templateid, j, k, l);
                                mEditUpdateCategoryItems.add(updateCategoriesItem);
                            }
                        }
                    }
                }
            }

            this.store.setEditUpdateCategoryItems(mEditUpdateCategoryItems);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Copies a privacy switch into both copies of the selected category item. The flattened list held
 * by the assessment manager is updated at the manager's parent index. That item's template, parent
 * and child positions are then followed into the first offline assessment to set the same flag on
 * the underlying item. A missing level stops the walk quietly, and any exception, including an
 * out-of-range index, is caught and printed.
 */
package app.assessment.details;

import android.widget.CompoundButton;

import com.pritavex.hsi.fragment.assessment.DetailsFragment;
import com.pritavex.hsi.model.commonmodel.EditUpdateCategoriesItem;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.UserselectedCategories;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import java.util.List;

public class DetailsCategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DetailsFragment fragment;

    public DetailsCategoryCheckListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            List<EditUpdateCategoriesItem> mEditUpdateCategoryItems = fragment.assessmentManager.getEditUpdateCategoryItems();
            if (mEditUpdateCategoryItems != null) {
                // The parent index points into the flattened list, whereas parentposition inside
                // the item is the category's index within its template, so the two are not
                // interchangeable.
                EditUpdateCategoriesItem updateCategoriesItem = mEditUpdateCategoryItems.get(fragment.assessmentManager.getParentIndex());
                updateCategoriesItem.IsPrivate = isChecked;
                mEditUpdateCategoryItems.set(fragment.assessmentManager.getParentIndex(), updateCategoriesItem);
                fragment.assessmentManager.setEditUpdateCategoryItems(mEditUpdateCategoryItems);

                // Values to update
                List<GetBaseAssessmentModel> mainOfflineList = fragment.assessmentManager.getOfflineAssessmentData();
                GetBaseAssessmentModel getAssessmentModel;
                // Only the first offline assessment is searched; an empty list throws here and
                // ends in the catch below.
                if (mainOfflineList != null && (getAssessmentModel = mainOfflineList.get(0)) != null) {
                    List<templates> templates = mainOfflineList.get(0).templates;
                    if (templates != null) {
                        // For example, an item recorded with template 1, parent 0 and child 2
                        // resolves to templates[1].UserselectedCategories[0].Categoriesitems[2].
                        templates templates2 = templates.get(updateCategoriesItem.templateposition);
                        if (templates2 != null) {
                            List<UserselectedCategories> userSelectedCategoriesList = templates2.UserselectedCategories;
                            if (userSelectedCategoriesList != null && userSelectedCategoriesList != null) {
                                UserselectedCategories userselectedCategories = userSelectedCategoriesList.get(updateCategoriesItem.parentposition);
                                if (userselectedCategories != null) {
                                    List<Categoriesitems> categoriesitemsList = userselectedCategories.Categoriesitems;
                                    if (categoriesitemsList != null) {
                                        Categoriesitems categoriesitems = categoriesitemsList.get(updateCategoriesItem.childposition);
                                        if (categoriesitems != null) {
                                            // Each level is written back into its parent and the
                                            // whole list is handed back to the manager, so the
                                            // manager's nested data carries the flag as well as
                                            // the flattened copy.
                                            categoriesitems.IsPrivate = isChecked;
                                            categoriesitemsList.set(updateCategoriesItem.childposition, categoriesitems);
                                            userselectedCategories.Categoriesitems = categoriesitemsList;
                                            userSelectedCategoriesList.set(updateCategoriesItem.parentposition, userselectedCategories);
                                            templates2.UserselectedCategories = userSelectedCategoriesList;
                                            templates.set(updateCategoriesItem.templateposition, templates2);
                                            getAssessmentModel.templates = templates;
                                            mainOfflineList.set(0, getAssessmentModel);
                                            fragment.assessmentManager.setOfflineAssessmentData(mainOfflineList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Form for adding an item to a category of the customised template, or for editing, deactivating
 * and reactivating an existing item, all through the list returned by
 * PrefsStore.getCustomizeTemplate. populateFields runs on each resume: it fills the spinner with
 * every category name and, outside mode 1, loads the item at the stored parent and child indexes
 * and locks the spinner. The spinner and switch listeners set up in bindViews receive this
 * fragment, and Save reads the public categoryIndex and isPrivate fields. In mode 1, Save appends
 * a new item with fixed starting values to the chosen category; in other modes it updates the
 * stored item; in both it writes the list back and closes the screen.
 */
package com.pritavex.hsi.fragment.editandadd;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categories;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.base.BaseFragment;
import app.data.PrefsStore;
import app.ui.customise.CustomiseFactorCheckListener;
import app.ui.customise.CustomiseFactorSpinnerListener;

import java.util.ArrayList;
import java.util.List;

public class CustomiseFactorFragment extends BaseFragment {

    public PrefsStore assessmentManager;
    public EditText nameEdit, descriptionEdit;
    public TextView deactivateText;
    public Switch privateSwitch;
    public Spinner categorySpinner;
    /**
     * The category position that mode-1 Save checks for duplicates and appends to; this class
     * never assigns it after the initialiser.
     */
    public int categoryIndex = 0;
    /**
     * Copied into the privacy flag of the new or edited item on Save.
     */
    public boolean isPrivate = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_factor;
    }

    @Override
    public void bindViews(View view) {

        assessmentManager = new PrefsStore(getActivity());
        privateSwitch = (Switch) findRootViewById(R.id.switchbtn);
        nameEdit = (EditText) findRootViewById(R.id.edtname);
        descriptionEdit = (EditText) findRootViewById(R.id.edtdescriptonp);
        deactivateText = (TextView) findRootViewById(R.id.txtdeactivate);
        // Found on the given view, while the other views are found through findRootViewById.
        categorySpinner = view.findViewById(R.id.spinner);

        // Each listener is attached only if its view exists, and each is given this fragment.
        if (categorySpinner != null)
            categorySpinner.setOnItemSelectedListener(new CustomiseFactorSpinnerListener(this));
        if (privateSwitch != null)
            privateSwitch.setOnCheckedChangeListener(new CustomiseFactorCheckListener(this));

    }

    @Override
    public void loadData() {

        ((View) findRootViewById(R.id.tvSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    if (!isEmptyText(nameEdit)) {

                        if (assessmentManager.getMode() == 1) {

                            String name = nameEdit.getText().toString().trim();

                            boolean isDuplicated = false;

                            // Only the category at categoryIndex is searched, so the same name may
                            // exist under another category; matching trims and ignores case, e.g.
                            // "Sleep " matches "sleep". A null ItemName throws, and the catch
                            // shows the save-error toast.
                            for (int i = 0; i < assessmentManager.getCustomizeTemplate().size(); i++) {

                                Categories categories = assessmentManager.getCustomizeTemplate().get(i);
                                if (i == categoryIndex && categories.Categoriesitems != null) {

                                    for (int c = 0; c < categories.Categoriesitems.size(); c++) {
                                        Categoriesitems categoriesitems = categories.Categoriesitems.get(c);
                                        if (categoriesitems != null && categoriesitems.ItemName.trim().equalsIgnoreCase(name)) {
                                            isDuplicated = true;
                                        }
                                    }

                                }
                            }

                            if (isDuplicated) {
                                showToast("Category item already exists.");
                                return;
                            }

                            if (assessmentManager == null || assessmentManager.getCustomizeTemplate() == null || assessmentManager.getOfflineAssessmentData() == null)
                                return;

                            templates userTemplate = assessmentManager.getOfflineAssessmentData().get(0).templates.get(assessmentManager.getTemplatePositionId());
                            if (userTemplate == null) {
                                return;
                            }

                            ArrayList<Categories> categoryList = assessmentManager.getCustomizeTemplate();
                            if (categoryList != null) {

                                // A categoryIndex beyond the list throws, and the catch turns it
                                // into the save-error toast.
                                Categories categories = categoryList.get(categoryIndex);
                                if (categories != null) {

                                    List<Categoriesitems> categoriesitems = categories.Categoriesitems;
                                    // A category with no item list gets a new list holding just
                                    // this item; otherwise the item is appended to the existing
                                    // list.
                                    if (categoriesitems == null) {

                                        // The new item's last numeric argument is -(cid + 1) and
                                        // the counter is then stored as cid + 1; e.g. cid 2 gives
                                        // -3 and stores 3, so each add produces a new negative
                                        // value.
                                        int cid = assessmentManager.getCid();
                                        ArrayList<Categoriesitems> items = new ArrayList<>();
                                        ArrayList<CScoreList> cScoreLists = new ArrayList<>();
                                        // Both branches build the same item with fixed starting
                                        // values, including one CScoreList entry of 2.75 dated
                                        // getDate(); a change to these defaults has to be made in
                                        // both.
                                        cScoreLists.add(new CScoreList(2.75, assessmentManager.getDate()));
                                        items.add(new Categoriesitems(new ArrayList<>(), false, false, "", isPrivate,
                                                "Up", 5.5, "", new ArrayList<>(), 5,
                                                descriptionEdit.getText().toString(),
                                                false, 0, cScoreLists, new ArrayList<>(), false,
                                                false, categories.categoryId, 0.0, true, false, true, "", false, 2.75, nameEdit.getText().toString(),
                                                "0", -(cid + 1), null));

                                        // The counter is stored only after the item has been built
                                        // and added, so a failure while building leaves it
                                        // unchanged.
                                        assessmentManager.setCid(cid + 1);
                                        categories.Categoriesitems = items;

                                    } else {

                                        int cid = assessmentManager.getCid();
                                        ArrayList<CScoreList> cScoreLists = new ArrayList<>();
                                        cScoreLists.add(new CScoreList(2.75, assessmentManager.getDate()));
                                        categoriesitems.add(new Categoriesitems(new ArrayList<>(), false, false, "", isPrivate,
                                                "Up", 5.5, "", new ArrayList<>(), 5,
                                                descriptionEdit.getText().toString(),
                                                false, 0, cScoreLists, new ArrayList<>(), false,
                                                false, categories.categoryId, 0.0, true, false, true, "", false, 2.75, nameEdit.getText().toString(),
                                                "0", -(cid + 1), null));

                                        assessmentManager.setCid(cid + 1);
                                        categories.Categoriesitems = categoriesitems;

                                    }
                                }

                                // The whole list is written back through setCustomizeTemplate even
                                // though only one category changed.
                                categoryList.set(categoryIndex, categories);
                                assessmentManager.setCustomizeTemplate(categoryList);
                            }


                        } else {

                            // Any mode other than 1 edits the item at the stored parent and child
                            // indexes; categoryIndex is not used here.
                            if (assessmentManager.getCustomizeTemplate() == null)
                                return;

                            ArrayList<Categories> categoryList = assessmentManager.getCustomizeTemplate();
                            Categories categories = categoryList.get(assessmentManager.getParentIndex());
                            if (categories == null) return;

                            List<Categoriesitems> categoriesitemsList = categories.Categoriesitems;
                            Categoriesitems categoriesitems = categoriesitemsList.get(assessmentManager.getChildIndex());
                            if (categoriesitems == null) return;

                            //check name and description is changed
                            if (!(categoriesitems.ItemName.toString().trim().equals(nameEdit.getText().toString())
                                    && categoriesitems.ItemDescription.toString().equals(descriptionEdit.getText().toString().trim()))) {

                                // These fields change and IsEdit is set only when something
                                // differs; the stored name is trimmed before comparing but the
                                // typed name is not, and the reverse holds for the description, so
                                // stored "Sleep" with typed "Sleep " counts as changed.
                                categoriesitems.ItemName = nameEdit.getText().toString();
                                categoriesitems.ItemDescription = descriptionEdit.getText().toString();
                                categoriesitems.IsEdit = true;

                            }

                            // Privacy is applied on every save, so changing only the switch still
                            // saves.
                            categoriesitems.IsPrivate = isPrivate;

                            categoriesitemsList.set(assessmentManager.getChildIndex(), categoriesitems);
                            categories.Categoriesitems = categoriesitemsList;

                            categoryList.set(assessmentManager.getParentIndex(), categories);
                            assessmentManager.setCustomizeTemplate(categoryList);

                        }

                        // Reached in both modes unless a duplicate, missing data or an exception
                        // returned first.
                        getActivity().onBackPressed();

                    } else {
                        showToast("Please enter name.");
                    }

                } catch (NullPointerException e) {
                    // Any failure in Save, such as null text or an out-of-range index, is logged
                    // and reported with a toast, and the screen stays open.
                    e.printStackTrace();
                    showToast("Could not save item.");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Could not save item.");
                }

            }
        });

        ((View) findRootViewById(R.id.txtdeactivate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Deactivate acts only outside mode 1; in mode 1 the link, dimmed by
                    // populateFields, does nothing.
                    if (assessmentManager.getMode() != 1) {

                        if (assessmentManager.getCustomizeTemplate() == null)
                            return;

                        ArrayList<Categories> categoryList = assessmentManager.getCustomizeTemplate();
                        Categories categories = categoryList.get(assessmentManager.getParentIndex());
                        if(categories == null)
                            return;

                        List<Categoriesitems> categoriesitemsList = categories.Categoriesitems;
                        Categoriesitems categoriesitems = categoriesitemsList.get(assessmentManager.getChildIndex());
                        if (categoriesitems == null) return;

                        // Flipping selected lets one handler both deactivate and reactivate; e.g.
                        // true becomes false and the label changes to Activate before the screen
                        // closes.
                        categoriesitems.selected = !categoriesitems.selected;

                        deactivateText.setText(categoriesitems.selected ? "Deactivate" : "Activate");

                        categoriesitemsList.set(assessmentManager.getChildIndex(), categoriesitems);
                        categories.Categoriesitems = categoriesitemsList;

                        categoryList.set(assessmentManager.getParentIndex(), categories);
                        assessmentManager.setCustomizeTemplate(categoryList);

                        getActivity().onBackPressed();

                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * The spinner lists category names in list order, so spinner positions match list indexes,
     * which lets the stored parent index serve directly as the selection.
     */
    public final void populateFields() {

        try {

            if (assessmentManager != null) {

                List<String> spinnerList = new ArrayList<>();

                for (int i = 0; i < assessmentManager.getCustomizeTemplate().size(); i++)
                    spinnerList.add(assessmentManager.getCustomizeTemplate().get(i).category);

                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, R.id.txttitle, spinnerList);
                categorySpinner.setAdapter(spinnerArrayAdapter);

                if (assessmentManager.getMode() == 1) {

                    deactivateText.setAlpha(0.5f);
                    categorySpinner.setEnabled(true);
                } else {

                    // If any level of the lookup is null or out of range, the exception is logged
                    // and the remaining fields keep their earlier values, while the spinner
                    // adapter set above stays in place.
                    Categoriesitems itemModel = assessmentManager.getCustomizeTemplate().get(assessmentManager.getParentIndex()).Categoriesitems.get(assessmentManager.getChildIndex());
                    if (itemModel != null) {

                        nameEdit.setText("" + itemModel.ItemName);
                        descriptionEdit.setText("" + itemModel.ItemDescription);
                        // The selection is made before the spinner is disabled, so the locked
                        // spinner shows the item's own category.
                        categorySpinner.setSelection(assessmentManager.getParentIndex());
                        deactivateText.setAlpha(1f);
                        deactivateText.setText(itemModel.selected ? "Deactivate" : "Activate");
                        // setChecked calls the check listener set in bindViews when the value
                        // actually changes.
                        privateSwitch.setChecked(itemModel.IsPrivate);
                        categorySpinner.setEnabled(false);
                    }
                }

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // Outside mode 1, each resume reloads the stored item into the fields, overwriting
            // text that was not saved.
            populateFields();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

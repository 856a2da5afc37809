/*
 * Form for naming a new category in the customised template, or for showing an existing category
 * with its fields locked. On each resume, populateSpinner fills the spinner with the name of the
 * template at the stored template position and, by the stored mode, either enables input (mode 1)
 * or shows the category at the stored parent index and disables the fields. The Save handler acts
 * only in mode 1: it rejects an empty name or one matching an existing category, appends a new
 * Categories entry, writes the list back through PrefsStore and goes back.
 */
package com.pritavex.hsi.fragment.editandadd;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.postassessmentmodel.Categories;

import app.base.BaseFragment;
import app.data.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class CustomiseCategoryFragment extends BaseFragment {

    public PrefsStore assessmentManager;
    public EditText nameEdit;
    public Spinner categorySpinner;

    public final void populateSpinner() {

        try {

            List<String> spinnerlist = new ArrayList<String>();
            // The spinner always holds exactly one entry, the current template's Template field.
            spinnerlist.add(assessmentManager.getOfflineAssessmentData().get(0).templates.get(assessmentManager.getTemplatePositionId()).Template);

            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, R.id.txttitle, spinnerlist);
            categorySpinner.setAdapter(spinnerArrayAdapter);

            // Any mode other than 1 shows the category at getParentIndex() and disables both the
            // spinner and the name field.
            if (assessmentManager.getMode() == 1) {

                categorySpinner.setEnabled(true);
                nameEdit.setEnabled(true);
                
            } else {

                categorySpinner.setEnabled(false);
                // Concatenating with the empty string shows a null category as the text null
                // instead of throwing.
                nameEdit.setText("" + assessmentManager.getCustomizeTemplate().get(assessmentManager.getParentIndex()).category);
                nameEdit.setEnabled(false);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void bindViews(View view) {

        assessmentManager = new PrefsStore(getActivity());

        nameEdit = (EditText) findRootViewById(R.id.edtname);
        EditText descriptionEdit = (EditText) findRootViewById(R.id.edtdescriptonp);
        categorySpinner = (Spinner) findRootViewById(R.id.spinner);


    }

    @Override
    public void loadData() {

        ((View) findRootViewById(R.id.tvSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Outside mode 1, Save does nothing more after the name check.
                    if (!isEmptyText(nameEdit)) {

                        if(assessmentManager.getMode() == 1){

                            try{

                                String parentName = nameEdit.getText().toString().trim();

                                boolean isDuplicated = false;
                                // Names are compared trimmed and ignoring case, and the scan does
                                // not stop at the first match; e.g. an existing " Work " blocks a
                                // new "work". A null name in a non-null entry throws and is
                                // logged, and nothing is saved.
                                for (int i = 0; i < assessmentManager.getCustomizeTemplate().size(); i++) {

                                    Categories category = assessmentManager.getCustomizeTemplate().get(i);
                                    if (category != null && category.category.trim().equalsIgnoreCase(parentName)) {
                                        isDuplicated = true;
                                    }

                                }

                                if (isDuplicated) {

                                    showToast("Category already exists.");
                                    return;
                                }

                                if (assessmentManager != null && assessmentManager.getCustomizeTemplate() != null && assessmentManager.getOfflineAssessmentData() != null) {

                                    templates userTemplate = assessmentManager.getOfflineAssessmentData().get(0).templates.get(assessmentManager.getTemplatePositionId());

                                    ArrayList<Categories> categoryList = assessmentManager.getCustomizeTemplate();
                                    // The untrimmed text is stored although the duplicate check
                                    // used the trimmed one. The fifth argument is -(size + 1)
                                    // taken before the add, e.g. -4 when three categories exist,
                                    // and the template id comes from the current template.
                                    categoryList.add(new Categories("", nameEdit.getText().toString(), 0,
                                            true, -(categoryList.size() + 1), true, 0,
                                            userTemplate.Templateid, null));

                                    // The list is saved through setCustomizeTemplate before the
                                    // screen closes.
                                    assessmentManager.setCustomizeTemplate(categoryList);
                                    getActivity().onBackPressed();
                                }

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    } else {
                        showToast("Please enter name.");
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        try{

            // The fields are refilled on every resume, after bindViews has created the store and
            // found the views.
            populateSpinner();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Lets the user add a category to the merge data held in PrefsStore, or show an existing one
 * locked for viewing. bindViews creates the store and finds the views, and onResume then calls
 * loadCategories to fill the spinner and, outside mode 1, show the category at getParentIndex().
 * The Save handler wired in loadData acts only in mode 1. It rejects an empty or duplicate name,
 * appends a new AssessmentCategory tied to the template at selectedIndex, writes the list back to
 * the store and goes back.
 */
package com.pritavex.hsi.fragment.merge;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.getmerge.AssessmentTemplate;

import app.data.PrefsStore;
import app.base.BaseFragment;
import app.ui.merge.MergeCategorySpinnerListener;

import java.util.ArrayList;

public class MergeCategoryFragment extends BaseFragment {
    public EditText nameInput;
    public PrefsStore model;
    public Spinner spinner;

    /**
     * Used by Save as an index into getMergeList() to pick the new category's template id; it
     * starts at 0 and changes only if another class sets this public field.
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merge_category;
    }



    public final void loadCategories() {
        try {
            ArrayList<String> categories = new ArrayList<>();


            // Only templates whose selected flag is true are listed, in list order, so a spinner
            // position counts selected templates only.
            for (int k = 0; k < this.model.getMergeList().size(); ++k) {
                AssessmentTemplate t = this.model.getMergeList().get(k);
                if (t.selected)
                    categories.add(t.Template);
            }


            // Each row uses the simple_spinner_item layout, with the name shown in its txttitle
            // view.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, R.id.txttitle, categories);
            spinner.setAdapter(dataAdapter);

            // Mode 1 leaves both controls editable for a new entry; any other mode fills them from
            // the existing category and then disables them.
            if(model.getMode()==1) {
                spinner.setEnabled(true);
                nameInput.setEnabled(true);

            } else {
                // Concatenating with an empty string turns a null Category into the text "null"
                // instead of throwing.
                nameInput.setText(model.getMergeCategories().get(model.getParentIndex()).Category + "");
                int tid = 0;
                // Name match ignores case. Only selected templates count, as in the spinner. When
                // several of them hold the category, the last one wins. If none match, tid stays 0.
                int pos = -1;
                for(int i=0;i<model.getMergeList().size();i++) {
                    if(!model.getMergeList().get(i).selected)
                        continue;
                    // pos advances only for selected templates, so it matches spinner positions:
                    // with templates A (selected), B (not) and C (selected), C gets position 1.
                    pos++;
                    for(int j=0;j<model.getMergeList().get(i).Categories.size();j++) {
                        if(model.getMergeList().get(i).Categories.get(j).Category.equalsIgnoreCase(model.getMergeCategories().get(model.getParentIndex()).Category))
                            tid = pos;
                    }
                }
                spinner.setSelection(tid);
                spinner.setEnabled(false);
                nameInput.setEnabled(false);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews(View v) {
        // A fresh store is made on each bind; loadCategories and Save both read the merge lists
        // through it.
        model = new PrefsStore(getActivity());

        nameInput = findRootViewById(R.id.edtname);
        EditText inputdes = findRootViewById(R.id.edtdescriptonp);

        spinner = findRootViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new MergeCategorySpinnerListener(this));
    }

    @Override
    public void loadData() {


        findRootViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(isEmptyText(nameInput)){
                        showToast("Please enter name.");
                        return;
                    }


                    // Outside mode 1 the handler does nothing after the empty-name check.
                    if(model.getMode()==1) {
                        boolean flag=false;
                        try {

                            String d = nameInput.getText().toString().trim();
                            for(int m=0;m<model.getMergeCategories().size();m++) {
                                AssessmentCategory cat = model.getMergeCategories().get(m);
                                if (cat == null)
                                    continue;

                                // Names are compared trimmed and ignoring case, so " Safety"
                                // entered against an existing "safety" counts as a duplicate; null
                                // entries are skipped.
                                if(cat.Category.trim().equalsIgnoreCase(d)) {
                                    flag = true;
                                }

                            }
                            if(flag) {
                                showToast("Category already exists.");
                                return;
                            }
                            if (model != null && model.getMergeCategories()!=null && model.getMergeList()!=null) {
                                ArrayList<AssessmentCategory> cats = model.getMergeCategories();
                                // The new id is negative and one past the list size: with 3
                                // categories it gets -4. The name is stored as typed, without
                                // trimming.
                                if (cats != null)
                                    cats.add(new AssessmentCategory(-(cats.size()+1),nameInput.getText().toString(),"","","","",null,
                                            true,true,true, model.getMergeList().get(selectedIndex).Templateid));
                                // The list is saved back before onBackPressed closes this screen.
                                model.setMergeCategories(cats);
                                getActivity().onBackPressed();
                            }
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
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so the spinner and fields are rebuilt from the store each
            // time.
            loadCategories();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}

/*
 * Adds an item to a merge category, or edits, re-privates or toggles an existing one, with all
 * data held in PrefsStore. bindViews finds the views and attaches the spinner and switch
 * listeners, and onResume calls loadItem to list category names in the spinner and, outside mode
 * 1, load the item at getParentIndex()/getChildIndex() into the fields. In mode 1 Save checks the
 * name against the items of the category at categoryIndex, appends a new item whose negative id
 * comes from a counter kept in the store, and saves. In other modes Save updates the existing
 * item, and the activation label flips its selected flag. Both handlers write the list back to the
 * store and then go back.
 */
package com.pritavex.hsi.fragment.merge;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.getmerge.AssessmentCategory;
import com.pritavex.hsi.model.postassessmentmodel.CScoreList;
import com.pritavex.hsi.model.postassessmentmodel.Categoriesitems;

import app.data.PrefsStore;
import app.base.BaseFragment;
import app.ui.merge.MergeFactorSpinnerListener;
import app.ui.merge.MergeFactorCheckListener;

import java.util.ArrayList;
import java.util.List;

public class MergeFactorFragment extends BaseFragment {
    public EditText nameInput;
    public Spinner spinner;
    public EditText descriptionInput;
    public PrefsStore model;
    /**
     * Copied into IsPrivate of the item on Save; loadItem sets the switch from the item but does
     * not assign this field itself.
     */
    public boolean isPrivate = false;
    public Switch activeSwitch;
    public TextView activationLabel;
    /**
     * Index into getMergeCategories() of the category that a new item joins in mode 1; it starts
     * at 0.
     */
    public int categoryIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merge_factor;
    }

    public final void loadItem() {

        try {
            if (model != null) {
                ArrayList<String> categories = new ArrayList<>();

                // Every category is listed in order, so spinner position equals category index,
                // which lets the setSelection(getParentIndex()) call below pick the item's own
                // category.
                for (int i = 0; i < model.getMergeCategories().size(); ++i)
                    categories.add(model.getMergeCategories().get(i).Category);


                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, R.id.txttitle, categories);
                spinner.setAdapter(dataAdapter);
                // In mode 1 there is no existing item to toggle, so the activation label is dimmed
                // to half opacity.
                if (model.getMode() == 1) {
                    activationLabel.setAlpha(0.5f);
                    spinner.setEnabled(true);
                } else {
                    // A missing category or index here throws, and the catch below ends loadItem
                    // with the fields left empty.
                    Categoriesitems item = model.getMergeCategories().get(model.getParentIndex()).categoriesItems.get(model.getChildIndex());
                    if (item != null) {
                        nameInput.setText(item.ItemName + "");
                        descriptionInput.setText(item.ItemDescription + "");
                        spinner.setSelection(model.getParentIndex());
                        // The label shows the action a tap will take: a selected item offers
                        // "Deactivate", an unselected one "Activate".
                        if (item.selected) {
                            activationLabel.setAlpha(1.0f);
                            activationLabel.setText("Deactivate");
                        } else {
                            activationLabel.setAlpha(1.0f);
                            activationLabel.setText("Activate");
                        }

                        activeSwitch.setChecked(item.IsPrivate);
                        spinner.setEnabled(false);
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
    public void bindViews(View v) {
        model = new PrefsStore(getActivity());
        activeSwitch = findRootViewById(R.id.switchbtn);

        nameInput = findRootViewById(R.id.edtname);
        descriptionInput = findRootViewById(R.id.edtdescriptonp);
        activationLabel = findRootViewById(R.id.txtdeactivate);
        // The spinner is looked up on the view passed in, while the other views use
        // findRootViewById.
        spinner = v.findViewById(R.id.spinner);

        // Listeners are attached only to views that were found, so a layout without a spinner or
        // switch skips them.
        if (spinner != null)
            spinner.setOnItemSelectedListener(new MergeFactorSpinnerListener(this));

        if (activeSwitch != null)
            activeSwitch.setOnCheckedChangeListener(new MergeFactorCheckListener(this));

    }

    @Override
    public void loadData() {


        findRootViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isEmptyText(nameInput)) {
                        showToast("Please enter name.");
                        return;
                    }


                    if(model.getMode()==1) {

                        String d = nameInput.getText().toString().trim();

                        boolean flag = false;
                        for (int m = 0; m < model.getMergeCategories().size(); m++) {
                            AssessmentCategory cat = model.getMergeCategories().get(m);

                            // Only items of the category at categoryIndex are checked. A name such
                            // as "Noise" that exists only in category 0 is accepted when
                            // categoryIndex is 1.
                            if(m==categoryIndex) {
                                if(cat.categoriesItems!=null) {
                                    for(int i=0;i<cat.categoriesItems.size();i++) {
                                        Categoriesitems ci = cat.categoriesItems.get(i);
                                        if(ci!=null) {
                                            // The stored name is trimmed and compared to the
                                            // trimmed input ignoring case; null items are skipped.
                                            if(ci.ItemName.trim().equalsIgnoreCase(d))
                                                flag = true;
                                        }
                                    }
                                }
                            }
                        }
                        if (flag) {
                            showToast("Category item already exists.");
                            return;
                        }
                        if (model != null && model.getMergeCategories() != null) {
                            ArrayList<AssessmentCategory> cats = model.getMergeCategories();
                            if (cats != null) {
                                AssessmentCategory fc = cats.get(categoryIndex);
                                if(fc!=null) {
                                    if (fc.categoriesItems != null) {
                                        // The counter gives the new id and is stored negated: with
                                        // getCid() at 7 the item gets id -8 and the counter is
                                        // saved as 8.
                                        int id = model.getCid() + 1;
                                        ArrayList<CScoreList> cscore = new ArrayList<>();
                                        // Each new item starts with one score entry of 2.75, dated
                                        // with model.getDate().
                                        cscore.add(new CScoreList(2.75, model.getDate()));
                                        // Name and description go in as typed, untrimmed, along
                                        // with isPrivate and the category's CategoryId.
                                        fc.categoriesItems.add(new Categoriesitems(new ArrayList<>(), false, false, "", isPrivate, "Up", 5.5, "", new ArrayList<>(), 5, descriptionInput.getText().toString(), false, 0, cscore, new ArrayList<>(), false, false, fc.CategoryId, 0.0, true, false, true, "", false, 2.75, nameInput.getText().toString(), "0", -id, null));

                                        model.setCid(id);

                                    } else {
                                        int id = model.getCid() + 1;
                                        ArrayList<Categoriesitems> cis = new ArrayList<>();
                                        ArrayList<CScoreList> cscore = new ArrayList<>();
                                        cscore.add(new CScoreList(2.75, model.getDate()));
                                        cis.add(new Categoriesitems(new ArrayList<>(), false, false, "", isPrivate, "Up", 5.5, "", new ArrayList<>(), 5, descriptionInput.getText().toString(), false, 0, cscore, new ArrayList<>(), false, false, fc.CategoryId, 0.0, true, false, true, "", false, 2.75, nameInput.getText().toString(), "0", -id, null));
                                        model.setCid(id);
                                        fc.categoriesItems = cis;
                                    }
                                }
                                // The changed category is put back in its slot and the whole list
                                // is saved.
                                cats.set(categoryIndex,fc);
                                model.setMergeCategories(cats);
                            }
                            getActivity().onBackPressed();
                        }

                    } else {
                        // Edit mode: the item at getParentIndex()/getChildIndex() is changed in
                        // place.
                        if (model.getMergeCategories() == null)
                            return;

                        ArrayList<AssessmentCategory> cats = model.getMergeCategories();
                        AssessmentCategory fc = cats.get(model.getParentIndex());
                        if (fc == null)
                            return;

                        List<Categoriesitems> cis = fc.categoriesItems;
                        Categoriesitems ci = cis.get(model.getChildIndex());
                        if (ci == null)
                            return;


                        // The stored name is trimmed but the input is not, and for the description
                        // it is the other way round. If either pair differs, both fields take the
                        // raw input and IsEdit is set. For example, a stored name "Noise" with
                        // input "Noise " counts as a change.
                        if (!ci.ItemName.toString().trim().equals(nameInput.getText().toString())||
                                !ci.ItemDescription.toString().equals(descriptionInput.getText().toString().trim())) {
                            ci.ItemName = nameInput.getText().toString();
                            ci.ItemDescription = descriptionInput.getText().toString();
                            ci.IsEdit = true;
                        }
                        // Privacy is updated even when name and description are unchanged.
                        ci.IsPrivate = isPrivate;
                        cis.set(model.getChildIndex(), ci);
                        fc.categoriesItems = cis;
                        cats.set(model.getParentIndex(), fc);
                        model.setMergeCategories(cats);

                        getActivity().onBackPressed();
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findRootViewById(R.id.txtdeactivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggling applies only outside mode 1 and only when the category list exists.
                    if (!(model.getMode() != 1 && model.getMergeCategories() != null))
                        return;

                    ArrayList<AssessmentCategory> cats = model.getMergeCategories();
                    AssessmentCategory fc = cats.get(model.getParentIndex());
                    if (fc == null)
                        return;

                    List<Categoriesitems> cis = fc.categoriesItems;
                    Categoriesitems ci = cis.get(model.getChildIndex());
                    if (ci == null)
                        return;

                    // The selected flag is flipped and the label updated to the next action before
                    // the list is saved and the screen closes.
                    boolean sts = !ci.selected;
                    Toast.makeText(getActivity(),ci.selected+"   "+sts,Toast.LENGTH_SHORT).show();
                    ci.selected = sts;
                    if (ci.selected) {
                        activationLabel.setText("Deactivate");
                    } else {
                        activationLabel.setText("Activate");
                    }
                    cis.set(model.getChildIndex(), ci);
                    fc.categoriesItems = cis;
                    cats.set(model.getParentIndex(), fc);
                    model.setMergeCategories(cats);
                    getActivity().onBackPressed();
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
            // Runs on every resume, so the fields are reloaded from the store each time.
            loadItem();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

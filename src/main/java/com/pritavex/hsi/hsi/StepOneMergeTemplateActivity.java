/*
 * Lets the user pick which stored templates to merge, as the first step of a merge flow. initViews
 * builds one StepOnMergeTemplate per template of the first offline assessment, pre-selects those
 * whose id is in that assessment's TemplateIds, saves the list to PrefsStore and binds it to the
 * ListView. The txtevent click reads the selection back from PrefsStore, not from the templates
 * field, and saves the indexes of the selected entries for StepTwoMergeTemplateActivity.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.StepOnMergeTemplate;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import app.adapter.StepMergeTemplateAdapter;
import app.data.PrefsStore;
import app.hsi.listener.ActivityContract;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StepOneMergeTemplateActivity extends Base implements ActivityContract {

    public ListView listView;
    public PrefsStore dataManager;
    public List<StepOnMergeTemplate> templates;
    public ActivityContract listener;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_step_one_merge_template;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {
        dataManager = new PrefsStore(this);
        listView = (ListView) findView(R.id.listview);
        try {
            List<GetBaseAssessmentModel> offlineList = dataManager.getOfflineAssessmentData();
            if (offlineList != null) {
                // Only the first offline assessment is used. An empty list throws
                // IndexOutOfBoundsException at get(0), which the generic catch swallows, so the
                // screen stays empty.
                if (offlineList.get(0).TemplateIds != null) {
                    templates = new ArrayList<StepOnMergeTemplate>();
                    if (offlineList.get(0).templates != null) {
                        for (int i = 0; i < offlineList.get(0).templates.size(); i++) {
                            templates.add(new StepOnMergeTemplate(offlineList.get(0).templates.get(i).Template,
                                    false, offlineList.get(0).templates.get(i).Templateid));
                        }

                    }
                }
                // Pre-selects each template whose id appears in TemplateIds. For example,
                // templates with ids 3, 5 and 7 and TemplateIds [5] leave only the entry for 5
                // selected.
                if (templates != null) {
                    for (int i = 0; i < templates.size(); i++) {
                        StepOnMergeTemplate template = templates.get(i);
                        for (int j = 0; j < offlineList.get(0).TemplateIds.size(); j++) {
                            if (template.templateid == offlineList.get(0).TemplateIds.get(j)) {
                                template.isSelected = true;
                            }
                        }
                        templates.set(i, template);
                    }
                    // Stored so the txtevent handler can read the selection from PrefsStore. Store
                    // writes made after this point decide what that handler counts.
                    dataManager.setStepOnMerge(templates);
                    listener = this;
                    // The activity passes itself as the adapter's ActivityContract listener.
                    listView.setAdapter(new StepMergeTemplateAdapter(this, templates, listener));

                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);

    }

    @Override
    public void onInfoClicked() {
        new DialogFindInformation(this);
    }

    @Override
    public void initData() {
        findView(R.id.txtevent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ArrayList<Integer> list = new ArrayList<>();
                    // A null stored list does nothing: no toast and no navigation.
                    if (dataManager.getStepOnMerge() != null) {
                        int count = 0;
                        for (int i = 0; i < (dataManager.getStepOnMerge().size()); i++) {
                            if (dataManager.getStepOnMerge().get(i).isSelected) {
                                count++;
                                // Saves list positions, not template ids. Flags [true, false,
                                // true] give [0, 2] and a count of 2.
                                list.add(i);
                            }
                        }
                        // The next step starts only when two or more templates are selected.
                        if (count >= 2) {
                            showProgress();
                            dataManager.setSelectedTemplateItems(list);
                            hideProgress();
                            startActivity(new Intent(StepOneMergeTemplateActivity.this, StepTwoMergeTemplateActivity.class));
                            AppUtils.slideLeftTransition(StepOneMergeTemplateActivity.this);

                        } else {
                            showToast("You only have template. In order to merge, select at least one other template.");
                        }

                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


}

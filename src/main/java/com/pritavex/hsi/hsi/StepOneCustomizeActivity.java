package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import app.data.PrefsStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of customising. It lists the templates of the first offline assessment as a single
 * choice and pre-selects the default template. The chosen position is stored under
 * TEMPLATEPOSTIONID, which StepTwoCustomizeActivity reads.
 */
public class StepOneCustomizeActivity extends Base {

    public ListView listView;
    public PrefsStore dataManager;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_step_one_customize;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {
        dataManager = new PrefsStore(this);
        listView = (ListView) findView(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        try {
            // Only the first offline assessment is read. An empty list throws on get(0), the catch
            // below absorbs it, and no list is shown.
            List<GetBaseAssessmentModel> offlineList = dataManager.getOfflineAssessmentData();
            if (offlineList != null && offlineList.get(0).templates != null) {
                List<String> names = new ArrayList<String>();
                for (int i = 0; i < offlineList.get(0).templates.size(); i++) {
                    names.add(offlineList.get(0).templates.get(i).Template);
                }
                listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
                for (int i = 0; i < offlineList.get(0).templates.size(); i++) {
                    if (offlineList.get(0).templates.get(i).Templateid == offlineList.get(0).defaultTemplateId) {
                        listView.setItemChecked(i, true);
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
                int position = listView.getCheckedItemPosition();
                if (position != ListView.INVALID_POSITION) {
                    // Stores the position in the first offline assessment's templates, not the
                    // template id.
                    dataManager.setTemplatePositionId(position);
                    startActivity(new Intent(StepOneCustomizeActivity.this, StepTwoCustomizeActivity.class));
                    AppUtils.slideLeftTransition(StepOneCustomizeActivity.this);
                } else {
                    showToast("Select the template you want to customize.");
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

/*
 * Lets the user choose between editing the current template and merging templates, then opens the
 * first step of that flow. The edit radio button holds the choice: the event button opens
 * StepOneCustomizeActivity when it is checked, or StepOneMergeTemplateActivity when it is
 * unchecked and the device is online, with a toast when offline. The initial choice comes from the
 * IsMerged flag of the first stored offline assessment: merged leaves edit unchecked, otherwise
 * edit is preselected.
 */
package com.pritavex.hsi.hsi;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDaynamicInfoput;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import app.data.PrefsStore;
import app.util.AppUtils;

import java.util.List;

public class SelectCustomizeactivity extends Base {
    public PrefsStore session;
    /**
     * Its checked state alone picks the flow; the handlers here only ever check it, and only the
     * initial IsMerged read unchecks it.
     */
    public RadioButton editRadio;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_customizeactivity;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {
        session = new PrefsStore(this);
        editRadio = (RadioButton) findView(R.id.rbedit);
        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findView(R.id.txtevent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit flow opens with no connection check; only the merge flow needs the
                // network.
                if (editRadio.isChecked()) {
                    startActivity(new Intent(SelectCustomizeactivity.this, StepOneCustomizeActivity.class));
                    AppUtils.slideLeftTransition(SelectCustomizeactivity.this);
                } else {
                    if (AppUtils.isConnected(SelectCustomizeactivity.this)) {
                        startActivity(new Intent(SelectCustomizeactivity.this, StepOneMergeTemplateActivity.class));
                        AppUtils.slideLeftTransition(SelectCustomizeactivity.this);
                    } else {
                        showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                    }
                }

            }
        });
        // Tapping the surrounding row selects edit as well as tapping the radio itself.
        findView(R.id.lnedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editRadio.setChecked(true);
            }
        });
        editRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editRadio.setChecked(true);
            }
        });
        try {
            // An empty list throws at get(0), and a null flag would fail when unboxed; both are
            // caught and leave the radio in its layout state.
            if (session.getOfflineAssessmentData() != null) {
                List<GetBaseAssessmentModel> millList = session.getOfflineAssessmentData();
                if (millList != null) {
                    // Only the first record decides: IsMerged true leaves edit unchecked, so the
                    // event button goes to the merge flow.
                    Boolean status = millList.get(0).IsMerged;
                    if (status) {
                        editRadio.setChecked(false);
                    } else {
                        editRadio.setChecked(true);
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
    public void initData() {
        // The help icon explains what the edit flow allows.
        findView(R.id.imgedtfocusfactore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogDaynamicInfoput(SelectCustomizeactivity.this, "Edit or Add Focus Factors", "You can customize the template you are using.\nYou can add new factors to work on rename existing items or remove or mark private others.");
            }
        });
    }

    /**
     * Nothing opens here; the help text for this screen comes from the focus-factor icon set in
     * initData.
     */
    @Override
    public void onInfoClicked() {

    }

    /**
     * Plays the slide-in transition as the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideInFromLeft(this);

    }
}

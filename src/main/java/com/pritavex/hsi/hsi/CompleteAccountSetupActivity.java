/*
 * Shows the template held in PrefsStore as a pre-selected choice during account setup, then moves
 * on to CompleteAccountAssesmnetActivity. initViews wires the continue view and resets the stored
 * template position to 0. It then reads the serialized template and fills in its name,
 * description, info icon and the group logo. onClick forwards this activity's own intent extras to
 * the next screen. Moving forward or back adds a slide transition after the activity change.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.PrefsStore;
import app.hsi.util.HsiCacheStore;
import app.callback.TemplateInfoClickListener;
import app.util.AppUtils;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogDaynamicInfoput;
import com.pritavex.hsi.model.defualtTemplatemodel.Templates;

import com.squareup.picasso.Picasso;

public class CompleteAccountSetupActivity extends Base implements View.OnClickListener {

    public TextView tvTamplatename, tvTamplateDescrpition;

    public PrefsStore presenter;

    public CompoundButton compoundButton;

    public ImageView imgInfo;

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void onInfoClicked() {
        new DialogDaynamicInfoput(this, "INFORMATION", "Be sure to watch the 5 Minutes Instructional Video");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_complete_account_setup;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtevent:
                hideProgress();
                // Passing getIntent().getExtras() hands whatever extras reached this screen
                // straight on, so the next activity sees the same keys.
                openActivity(this, CompleteAccountAssesmnetActivity.class, getIntent().getExtras());
                AppUtils.slideLeftTransition(this);
                break;
        }

    }

    @Override
    public void initViews() {
        findView(R.id.txtevent).setOnClickListener(this);
        tvTamplatename = (TextView) findViewById(R.id.txttamplatename);
        compoundButton = (CompoundButton) findViewById(R.id.rgselectedtamplate);
        imgInfo = (ImageView) findViewById(R.id.imgtamplateinfo);
        tvTamplateDescrpition = (TextView) findViewById(R.id.templateDescription);
        presenter = new PrefsStore(this);
        // The stored position is set to 0 before the template is read, so the prefs hold position
        // 0 whenever this screen has opened. A null template from the next call would throw at the
        // getTemplate line.
        presenter.setTemplatePositionId(0);
        final Templates template = presenter.getSerializedTemplate();
        tvTamplatename.setText(template.getTemplate());
        compoundButton.setChecked(true);


        imgInfo.setOnClickListener(new TemplateInfoClickListener(this, template));


        tvTamplateDescrpition.setText(template.getDescription());

        Picasso.get().load(HsiCacheStore.getString2(presenter.context, "groupImgUrl")).into((ImageView) findViewById(R.id.ivLogo), null);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        hideProgress();
        AppUtils.slideInFromLeft(this);

    }
}

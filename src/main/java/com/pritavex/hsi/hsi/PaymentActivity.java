/*
 * Shows a payment screen whose pay button label includes the amount cached under "RUPEE". Back
 * navigation, from the back image or the system key, uses a slide-in-from-left transition.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.TextView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;

import app.hsi.util.HsiCacheStore;
import app.util.AppUtils;

public class PaymentActivity extends Base {
    public TextView payButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public int getBannerResId() {
        return R.drawable.background_gradient;
    }

    @Override
    public void initViews() {
        payButton = findView(R.id.txtpay);

        findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        try{
            // When getString2 returns null, the exception is thrown inside this try and caught, so
            // the default label stays. A blank value also keeps the default label.
            if(!HsiCacheStore.getString2(PaymentActivity.this,"RUPEE").trim().equals("")){
                // The amount is joined with no space, so a cached "500" gives the label "Pay500".
                payButton.setText("Pay" +HsiCacheStore.getString2(PaymentActivity.this,"RUPEE"));
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-in-from-left transition as the other screens built on Base.
        AppUtils.slideInFromLeft(this);
    }

    @Override
    public void onInfoClicked() {

    }
}

/*
 * Base activity with the same layout flow as B: a parent_bar frame with a banner and an info
 * button, the subclass content inflated into view_parent, then initViews and initData. It adds
 * helpers for subclasses: a spinning progress dialog, starting other activities, hiding the soft
 * keyboard and showing an alert dialog. showProgress and hideProgress share the progressDialog
 * field, so hideProgress closes only the dialog from the latest showProgress call. Every resume
 * stores the current time under DATE in HsiCacheStore.
 */
package com.pritavex.hsi.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.pritavex.hsi.R;

import app.util.AppUtils;
import app.base.DismissClickListener;
import app.hsi.util.HsiCacheStore;
import base.support.ui.window.DialogWindowHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class Base
        extends AppCompatActivity
{
    public FrameLayout contentFrame;
    public ImageView bannerView;
    public Dialog progressDialog;

    /**
     * Same timestamp format and error handling as in B; callers never see an exception.
     */
    public final void saveCurrentDate() {
        try{
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String strDate = sdf.format(c.getTime());
            HsiCacheStore.putString2(this, "DATE", strDate);
        }
        catch (final NullPointerException npe) {
            npe.printStackTrace();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // Must precede super.setContentView below, because window features cannot be requested
            // after content is set.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(1024, 1024); // no status_bar
        }
        catch (final NullPointerException npe) {
            npe.printStackTrace();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.parent_bar);

        bannerView = (ImageView) findView(R.id.imgbanner);
        // A layout without imgbanner just skips the banner, which here is decoded at a requested
        // size of 400 by 400.
        if (bannerView != null) {
            final Bitmap bitmap = AppUtils.decodeSampledBitmap(
                 getResources(), getBannerResId(),
                 400, 400
                );
            if (bitmap != null) {
                bannerView.setImageBitmap(bitmap);
            }
        }

        contentFrame = (FrameLayout) findView(R.id.view_parent);

        // The info button forwards to the subclass's onInfoClicked.
        this.findView(R.id.imgInfo).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoClicked();
            }
        });

        if (contentFrame != null) {
            final LayoutInflater inflater
                = (LayoutInflater) getSystemService("layout_inflater");
            final ViewGroup.LayoutParams params
                = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            // Not attached on inflate; the addView below attaches it with full-size params.
            final View view
                = inflater.inflate(getContentLayoutId(), contentFrame, false);
            contentFrame.addView(view, params);
        }
        // Runs after the content is attached, so the hooks can find their views.
        initViews();
        initData();
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract int getBannerResId();

    public abstract void onInfoClicked();

    public void showToast(String msg) {
        Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * The Intent uses the given context as its source, but the launch always goes through this
     * activity's startActivity; extras are copied only when b is not null.
     */
    public void openActivity(final Context context, final Class<? extends Activity> cls,
                                                               final Bundle b) {
        final Intent in = new Intent(context, cls);
        if (b != null) {
            in.putExtras(b);
        } startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume overwrites DATE with the time this screen came to the foreground.
            saveCurrentDate();
        }
        catch (final NullPointerException npe) {
            npe.printStackTrace();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call closes any dialog still showing, then builds a new one and stores it in
     * progressDialog for hideProgress.
     */
    public void showProgress() {
        // Dismissed first so that a second call does not leave the earlier dialog on screen with
        // no reference left to close it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        DialogWindowHelper.setupWindow(0, progressDialog.getWindow());
        // Full width, height of its content, centred on screen.
        progressDialog.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        // Outside taps do not close it; hideProgress or the back key does.
        progressDialog.setCanceledOnTouchOutside(false);
        if (progressDialog != null){
             ImageView spinview = (ImageView) progressDialog.findViewById(R.id.spinview);
             if (spinview != null) {
                  // endless spin around the view's center
                  RotateAnimation r = new RotateAnimation(0, 360,
                                  Animation.RELATIVE_TO_SELF, 0.5f,
                                  Animation.RELATIVE_TO_SELF, 0.5f);
                                    // One turn every 2200 ms at a constant speed, repeated while
                                    // the view is shown.
                                    r.setDuration((long) 2200);
                                    r.setRepeatCount(Animation.INFINITE);
                                    r.setInterpolator(new LinearInterpolator());
                  spinview.startAnimation(r);
                  spinview.setImageResource(R.drawable.ic_eeeeeeeee); } }
        progressDialog.show();
    }

    public void hideProgress() {
        // cancel also fires any cancel listener; the field keeps the closed dialog, which the next
        // showProgress replaces.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * The return type is inferred from the caller, so a mismatched view type fails with a
     * ClassCastException at the caller's assignment; an id of 0 returns null.
     */
    public <T extends View> T findView(int itemId) {
        if ((itemId != 0))
            return findViewById(itemId);
        return null;
    }

    @Override
    public void setContentView(View view) {
        // Subclass views land inside contentFrame; if it has not been found yet, the view is
        // dropped without error.
        if (contentFrame != null) {
            final ViewGroup.LayoutParams pos = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentFrame.addView(view, pos);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentFrame != null) {
            contentFrame.addView(view, params);
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With nothing focused, getCurrentFocus returns null and the resulting
            // NullPointerException is caught, so the call does nothing.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch (final NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public void showAlert(CharSequence text) {
        AppCompatDialog builder = new AppCompatDialog(this, 0);
        View customLayout = LayoutInflater.from(Base.this)
                .inflate(R.layout.dialog_alert, null);
        // The layout must contain a TextView with id android.R.id.message, or setText fails.
        TextView mlText = (TextView) customLayout.findViewById(android.R.id.message);
        mlText.setText(text);
        // Lets link spans in the text respond to taps.
        mlText.setMovementMethod(LinkMovementMethod.getInstance());
        View btn = customLayout.findViewById(R.id.btnClose);
        // The close button is bound to this dialog, so tapping it closes the alert.
        btn.setOnClickListener(new DismissClickListener(builder));
        builder.setContentView(customLayout);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        builder.getWindow()
               .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.show();
    }

}

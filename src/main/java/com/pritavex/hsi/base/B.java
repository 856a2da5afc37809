/*
 * Base activity that puts a shared frame, parent_bar, around each subclass screen, with a banner
 * image and an info button, and inflates the subclass's content layout into its view_parent frame.
 * onCreate fixes the order: window features before super.onCreate, then the frame, banner and
 * content, and only then the subclass hooks initViews and initData, so those hooks can find their
 * views. Every resume stores the current time under DATE in HsiCacheStore. Both setContentView
 * overloads add into the content frame instead of replacing the whole layout.
 */
package com.pritavex.hsi.base;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritavex.hsi.R;

import app.util.AppUtils;
import app.hsi.util.HsiCacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class B
        extends AppCompatActivity
{
    public FrameLayout contentFrame;
    public ImageView bannerView;
    public Dialog progressDialog;

    /**
     * Writes local time with second precision and no zone or milliseconds; any exception is
     * printed and swallowed, so a failed write never reaches the caller.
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
            // Window features must be requested before any content is set, so this runs ahead of
            // super.setContentView below; a failure is only logged.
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
        // Installs the shared frame; subclass content is placed inside its view_parent frame
        // further down.
        super.setContentView(R.layout.parent_bar);
        bannerView = (ImageView) findView(R.id.imgbanner);
        // Banner is decoded from the subclass's resource at a requested size of 100 by 100 and
        // left empty when decoding returns null.
        final Bitmap bitmap = AppUtils.decodeSampledBitmap(
                getResources(), getBannerResId(),
                100, 100
                );
        if (bitmap != null) {
            bannerView.setImageBitmap(bitmap);
        }

        contentFrame = (FrameLayout) findView(R.id.view_parent);
        // The info button forwards to the subclass's onInfoClicked.
        findView(R.id.imgInfo).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onInfoClicked();
            }
        });

        if (contentFrame != null) {
            final LayoutInflater inflater
                = (LayoutInflater) getSystemService("layout_inflater");
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated with attachToRoot false and then added with MATCH_PARENT params, so the
            // content fills the frame.
            View view = (View) inflater.inflate(getContentLayoutId(), contentFrame, false);
            contentFrame.addView(view, params);
        }
        // Hooks run last, after the content layout is in place, so they can look up its views.
        initViews();
        initData();
    }

    public abstract void onInfoClicked();

    public abstract void initViews();

    public abstract void initData();

    public abstract int getBannerResId();

    /**
     * Called from onCreate before initViews, so it must name a valid layout.
     */
    public abstract int getContentLayoutId();

    public void showToast(String msg) {
        // Appending "" turns a null message into the text "null" instead of passing null on.
        Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        // Does nothing when no dialog has been stored.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume overwrites DATE, so it holds the time this screen last came to the
            // foreground.
            saveCurrentDate();
        }
        catch (final NullPointerException npe) {
            npe.printStackTrace();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public View findView(int itemId) {
        // An id of 0 returns null without a lookup.
        if (itemId != 0)
            return findViewById(itemId);
        return null;
    }

    @Override
    public void setContentView(View view) {
        // Views are routed into contentFrame; before onCreate has found it, or when the layout
        // lacks view_parent, the view is dropped without error.
        if (contentFrame != null) {
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            contentFrame.addView(view, params);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentFrame != null) {
            contentFrame.addView(view, params);
        }
    }

}

/*
 * Hosts a two-page ViewPager of focus factors and categories under two text tabs that act as a
 * segmented control. bindViews attaches CustomisePagerAdapter and keeps the tab backgrounds in
 * step with page swipes through onPageSelected. It also makes each tab jump to its page, then
 * paints the tabs for page 0. loadData makes the lntop view behave like the back button, which
 * closes the screen with a slide-down transition.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.CustomisePagerAdapter;
import app.base.BaseActivity;
import app.util.AppUtils;

import com.pritavex.hsi.R;

public class CustomiseAddFocusFactorsAndCategoryActivity extends BaseActivity {

    public static final int defaultPage = 0;
    public TextView factorTab, categoryTab;

    public ViewPager viewPager;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideDownTransition(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_focus_factors_andcategory_actvity;
    }

    @Override
    public void bindViews() {
        viewPager = (ViewPager) findViewIfNonZero(R.id.viewpager);
        factorTab = (TextView) findViewIfNonZero(R.id.txtfactor);
        categoryTab = (TextView) findViewIfNonZero(R.id.txtcategory);

        if (viewPager != null) {

            viewPager.setAdapter(new CustomisePagerAdapter(getSupportFragmentManager()));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Tab taps reach here too: setCurrentItem to a different page fires
                    // onPageSelected, so this listener is the only place the tabs are repainted
                    // after a change.
                    highlightTab(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        factorTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);

            }
        });

        categoryTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);

            }
        });
        try {
            // No page-change event fires for the first page shown, so the default tab is painted
            // by hand. A missing tab view makes highlightTab throw, and the catches log and
            // swallow that.
            highlightTab(defaultPage);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadData() {

        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Index 0 gives the factor tab the transparent background and the category tab the right-hand
     * white fill. Index 1 gives the category tab the transparent one and the factor tab the
     * left-hand fill. Any other index leaves both backgrounds unchanged.
     */
    public final void highlightTab(final int index) {

        switch (index) {
            case 0:
                factorTab.setBackgroundResource(R.drawable.round_transprent);
                categoryTab.setBackgroundResource(R.drawable.right_white_fill_ractangle);
                break;
            case 1:
                factorTab.setBackgroundResource(R.drawable.left_white_fill_ractangle);
                categoryTab.setBackgroundResource(R.drawable.round_transprent);
                break;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}

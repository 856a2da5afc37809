/*
 * Shows focus factors and categories as two pages of a ViewPager, with two TextViews acting as a
 * segmented tab control. Tapping a tab moves the pager, and every page change, whether from a tap
 * or a swipe, restyles both tabs through updateTabBackgrounds. Back navigation from the top bar or
 * the system key uses a slide-down transition.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;

import app.adapter.MergePagerAdapter;
import app.base.BaseActivity;
import app.util.AppUtils;

public class MergeAddFocusFactorsAndCategoryActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView factorTab;
    public TextView categoryTab;

    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mergeandfocusfactorscategory;
    }

    @Override
    public void bindViews() {
        viewPager = findViewIfNonZero(R.id.viewpager);
        factorTab = findViewIfNonZero(R.id.txtfactor);
        categoryTab = findViewIfNonZero(R.id.txtcategory);

        // The pager is set up only when found. The tab views, though, must exist, because their
        // click listeners below are set without a null check.
        if (viewPager != null) {
            //Setting adapter
            viewPager.setAdapter(new MergePagerAdapter(getSupportFragmentManager()));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {}

                @Override
                public void onPageScrollStateChanged(int i) {}

                @Override
                public void onPageSelected(int i) {
                    // Keeps the tab highlighting in step when the user swipes, not only when a tab
                    // is tapped.
                    updateTabBackgrounds(i);
                }
            });
        }

        factorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 is factors and page 1 is categories. These indices must match the
                // adapter's page order and the cases in updateTabBackgrounds.
                viewPager.setCurrentItem(0);
            }
        });

        categoryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        // set default tab highlighting
        try {
            // ViewPager does not call onPageSelected for its first page, so the starting highlight
            // is set here. The catch covers tab views missing from the layout.
            updateTabBackgrounds(0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        // The top bar acts as back, with the same slide-down transition as the system key.
        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * offset is the page index. For 1, the factor tab gets the left white fill and the category
     * tab turns transparent; any value other than 0 or 1 leaves both unchanged.
     */
    public final void updateTabBackgrounds(int offset) {
        switch (offset){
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
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.slideDownTransition(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}

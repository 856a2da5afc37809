package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;
import com.pritavex.hsi.custom.WrapContentHeightViewPager;

import app.adapter.ContactPagerAdapter;
import app.base.BaseActivity;
import app.util.AppUtils;

/**
 * Shows a two-tab contact import screen, phone and social, backed by a pager whose two pages come
 * from ContactPagerAdapter. selectTab keeps the tab labels, underline colours and pager position
 * together: it runs when a tab header is tapped and when the user swipes to a page. bindViews must
 * run before loadData and selectTab, because they use the views it stores.
 */
public class ImportContactActivity extends BaseActivity {

    /**
     * Label views for tab 0 (phone) and tab 1 (social); selectTab colours the active one black and
     * the other grey.
     */
    public TextView phoneTab, socialTab;
    public WrapContentHeightViewPager contactViewPager;

    /**
     * Default back handling followed by a slide-down exit animation, also used by the top bar's
     * click listener below.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideDownTransition(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_contact;
    }

    @Override
    public void bindViews() {
        contactViewPager = findViewIfNonZero(R.id.wrapcontentheight);

        phoneTab = findViewIfNonZero(R.id.txtphone);
        socialTab = findViewIfNonZero(R.id.txtsocial);
    }

    @Override
    public void loadData() {

        // The adapter is set before the null check below, so that check only guards the listener.
        contactViewPager.setAdapter(new ContactPagerAdapter(
                getSupportFragmentManager()));
        if (contactViewPager != null) {
            contactViewPager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                        }

                        @Override
                        public void onPageScrolled(int position, float arg1,
                                                   int arg2) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Syncs the tab styling after a swipe; the setCurrentItem inside
                            // selectTab then targets the page already shown.
                            selectTab(ImportContactActivity.this, position);
                        }

                    });
        }
        // The header containers map to tabs by position: this one to 0 (phone) and the next to 1
        // (social).
        findViewIfNonZero(R.id.lndetilas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(ImportContactActivity.this, 0);
            }
        });
        findViewIfNonZero(R.id.lnhistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(ImportContactActivity.this, 1);
            }
        });
        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Static, with the activity passed in, so it works on that activity's views. It sets label
     * colours, underline colours and the pager page for index 0 or 1; any other index changes
     * nothing.
     */
    public static void selectTab(ImportContactActivity activity, int i) {
        switch (i) {
            case 0:
                activity.phoneTab.setTextColor(activity.getColorCompat(R.color.black));
                activity.socialTab.setTextColor(activity.getColorCompat(R.color.grey));
                // The viewdetails and viewhistroy views underline tabs 0 and 1; the active one
                // turns black and the other grey.
                activity.findViewIfNonZero(R.id.viewdetails).setBackgroundColor(activity.getColorCompat(R.color.black));
                activity.findViewIfNonZero(R.id.viewhistroy).setBackgroundColor(activity.getColorCompat(R.color.grey));

                if (activity.contactViewPager != null) {
                    activity.contactViewPager.setCurrentItem(i);
                }
                break;
            case 1:
                activity.phoneTab.setTextColor(activity.getColorCompat(R.color.grey));
                activity.socialTab.setTextColor(activity.getColorCompat(R.color.black));

                activity.findViewIfNonZero(R.id.viewdetails).setBackgroundColor(activity.getColorCompat(R.color.grey));
                activity.findViewIfNonZero(R.id.viewhistroy).setBackgroundColor(activity.getColorCompat(R.color.black));

                if (activity.contactViewPager != null) {
                    activity.contactViewPager.setCurrentItem(i);
                }
                break;

            default:
                break;
        }
    }
}

package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;

import app.adapter.AssessmentPagerAdapter;
import app.base.BaseActivity;
import app.data.PrefsStore;
import app.util.AppUtils;

/**
 * Details of one focus-factor item, the one at PARENTINDEX of the stored edit list (set by the
 * dashboard and the score list before they open this screen). Two tabs over a ViewPager of
 * AssessmentPagerAdapter: 0 is DetailsFragment and 1 is DetailsHistoryFragment; both read the
 * item from the store themselves.
 */
public class AssessmentDetailsActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView titleText, detailsTab, historyTab;
    public PrefsStore assessmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assessment_details;
    }

    @Override
    public void bindViews() {
        assessmentManager = new PrefsStore(this);
        titleText = findViewIfNonZero(R.id.txtitemname);
        detailsTab = findViewIfNonZero(R.id.txtdetails);
        historyTab = findViewIfNonZero(R.id.txthistory);
        viewPager = findViewIfNonZero(R.id.viewpager);

        viewPager.setAdapter(new AssessmentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        detailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        historyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void loadData() {
        selectTab(0);
        // The title is the item's name; a missing list or index leaves it empty.
        try {
            titleText.setText(assessmentManager.getEditUpdateCategoryItems().get(assessmentManager.getParentIndex()).ItemName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected tab gets the red background and the other the dark grey one, as on the
     * dashboard's tabs.
     */
    public final void selectTab(int position) {
        detailsTab.setBackgroundResource(position == 0 ? R.drawable.red_radius_ractangle : R.drawable.grey_dark_radius_ractangle);
        historyTab.setBackgroundResource(position == 1 ? R.drawable.red_radius_ractangle : R.drawable.grey_dark_radius_ractangle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opened with slideUpTransition, so it closes downwards.
        AppUtils.slideDownTransition(this);
    }
}

/*
 * Forwards each dashboard pager selection to the fragment's static tab selector so the tabs follow
 * swipes; scroll events are ignored.
 */
package app.assessment.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.fragment.DashBoardBaseFragment;

public class DashboardPageChangeListener implements ViewPager.OnPageChangeListener {

    public final DashBoardBaseFragment fragment;

    public DashboardPageChangeListener(DashBoardBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) { // page scroll state
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) { // page scrolled
    }

    @Override
    public void onPageSelected(int position) { //Page Selected
        // The selected page index is passed unchanged as the tab index.
        DashBoardBaseFragment.selectTab(fragment, position);
    }
}

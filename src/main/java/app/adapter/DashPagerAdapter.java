/*
 * Supplies a pager with two pages: page 0 is a new DashFragment and page 1 a new MyScroreFragment.
 * FragmentPagerAdapter asks getItem only for pages the FragmentManager does not already hold.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.pritavex.hsi.fragment.dashboard.DashFragment;
import com.pritavex.hsi.fragment.dashboard.MyScroreFragment;

public class DashPagerAdapter extends FragmentPagerAdapter {

    public DashPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Any position other than 0 or 1 returns null. getCount caps the pager at these two.
        switch (i) {
            case 0:
                DashFragment dashFragment = new DashFragment();
                return dashFragment;
            case 1:
                MyScroreFragment scoreFragment = new MyScroreFragment();
                return scoreFragment;
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return 2;
    }
}

/*
 * Supplies a pager with two pages: page 0 is a new CustomiseFactorFragment and page 1 a new
 * CustomiseCategoryFragment. FragmentPagerAdapter calls getItem only when the FragmentManager does
 * not already hold that page's fragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.pritavex.hsi.fragment.editandadd.CustomiseCategoryFragment;
import com.pritavex.hsi.fragment.editandadd.CustomiseFactorFragment;

public class CustomisePagerAdapter extends FragmentPagerAdapter {

    public CustomisePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions other than 0 and 1 return null. getCount returns 2, so the pager never asks
        // for them.
        switch (i) {
            case 0:
                CustomiseFactorFragment factorFragment = new CustomiseFactorFragment();
                return factorFragment;
            case 1:
                CustomiseCategoryFragment categoryFragment = new CustomiseCategoryFragment();
                return categoryFragment;
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return 2;
    }
}

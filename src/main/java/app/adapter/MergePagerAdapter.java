/*
 * Supplies a two-page fragment pager: the merge factor page at position 0 and the merge category
 * page at position 1. getItem returns null for any other position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import com.pritavex.hsi.fragment.merge.MergeCategoryFragment;
import com.pritavex.hsi.fragment.merge.MergeFactorFragment;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class MergePagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        // Keeps positions within the two handled cases.
        return 2;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0 :
                return new MergeFactorFragment();
            case 1 :
                return new MergeCategoryFragment();

            default:
                return null;



        }
    }
    public MergePagerAdapter(FragmentManager fm) {
        super(fm);
    }

}

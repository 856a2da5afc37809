package app.adapter;

import androidx.fragment.app.Fragment;

import com.pritavex.hsi.fragment.merge.MergeCategoryFragment;
import com.pritavex.hsi.fragment.merge.MergeFactorFragment;

import c.k.a.e0;
import c.k.a.k;

/**
 * Two fixed pages: factors first, then categories. c() must stay in step with the switch.
 */
public class MergePagerAdapter extends e0 {

    @Override
    public int c() {
        return 2;
    }

    @Override
    public Fragment j(int pos) {
        switch (pos) {
            case 0 :
                return new MergeFactorFragment();
            case 1 :
                return new MergeCategoryFragment();

            default:
                // Any other position yields no fragment.
                return null;



        }
    }
    public MergePagerAdapter(k fm) {
        super(fm);
    }

}

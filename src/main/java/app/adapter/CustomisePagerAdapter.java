package app.adapter;

import androidx.fragment.app.Fragment;

import c.k.a.e0;
import c.k.a.k;

import com.pritavex.hsi.fragment.editandadd.CustomiseCategoryFragment;
import com.pritavex.hsi.fragment.editandadd.CustomiseFactorFragment;

public class CustomisePagerAdapter extends e0 {

    public CustomisePagerAdapter(k fm) {
        super(fm);
    }

    /**
     * Position 0 builds CustomiseFactorFragment and position 1 builds CustomiseCategoryFragment.
     * Other positions return null.
     */
    @Override
    public Fragment j(int i) {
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

    /**
     * Kept equal to the number of positions j handles.
     */
    @Override
    public int c() {
        return 2;
    }
}

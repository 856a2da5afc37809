package app.adapter;

import androidx.fragment.app.Fragment;

import c.k.a.e0;
import c.k.a.k;

import com.pritavex.hsi.fragment.dashboard.DashFragment;
import com.pritavex.hsi.fragment.dashboard.MyScroreFragment;

public class DashPagerAdapter extends e0 {

    public DashPagerAdapter(k fm) {
        super(fm);
    }

    /**
     * Position 0 builds DashFragment and position 1 builds MyScroreFragment. Any other position
     * returns null.
     */
    @Override
    public Fragment j(int i) {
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

    /**
     * Must equal the number of positions j can build.
     */
    @Override
    public int c() {
        return 2;
    }
}

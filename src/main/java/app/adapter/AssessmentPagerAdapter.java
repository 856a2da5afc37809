package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritavex.hsi.fragment.assessment.DetailsFragment;

import app.assessment.details.DetailsHistoryFragment;

/*Pager adapter for the two tabs of the assessment screen.*/
public class AssessmentPagerAdapter extends FragmentPagerAdapter {

    public AssessmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must match the cases in getItem, since any other position returns null.
     */
    @Override
    public int getCount() {/*Get count of tabs
        return int which is no of tabs*/
        return 2;
    }

    @Override
    public Fragment getItem(int i) {/*Return the fragment for the given tab.*/

        // Tab 0 is DetailsFragment and tab 1 DetailsHistoryFragment; each call builds a new
        // instance.
        switch (i) {
            case 0:
                return new DetailsFragment();
            case 1:
                return new DetailsHistoryFragment();
            default:
                return null;
        }

    }
}

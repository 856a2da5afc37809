package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritavex.hsi.fragment.contact.DevicesContactFragment;

import app.contact.callbacks.SocialContactFragment;

/*Pager adapter for the two tabs of the contact screen.*/
public class ContactPagerAdapter extends FragmentPagerAdapter {
    public ContactPagerAdapter(FragmentManager fm) {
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
    public Fragment getItem(int position) {/*Return the fragment for the given tab.*/
        // Tab 0 is DevicesContactFragment and tab 1 SocialContactFragment; each call builds a new
        // instance.
        switch (position) {
            case 0:
                return new DevicesContactFragment();
            case 1:
                return new SocialContactFragment();
            default:
                return null;
        }
    }
}

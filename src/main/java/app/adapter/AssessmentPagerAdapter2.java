/*
 * Supplies the four pages of a fragment pager: dashboard, an assessment page, friend support and
 * profile. The assessment page is chosen from the offline assessment data read through PrefsStore.
 * The first entry's IsMerged flag picks the merge fragment or the update fragment.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.pritavex.hsi.fragment.DashBoardBaseFragment;
import com.pritavex.hsi.fragment.FriendSupportFragment;
import com.pritavex.hsi.fragment.MergeAssessmentFragment;
import com.pritavex.hsi.fragment.ProfileFragment;
import com.pritavex.hsi.fragment.UpdateAssessmentFragment;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.data.PrefsStore;

import java.util.List;

public class AssessmentPagerAdapter2 extends FragmentPagerAdapter {
    public PrefsStore repository;

    @Override
    public int getCount() {
        // Must match the cases in getItem, which serve positions 0 to 3.
        return 4;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return new DashBoardBaseFragment();
            case 1:
                try {
                    List<GetBaseAssessmentModel> assessList = repository.getOfflineAssessmentData();
                    // A null list falls through to the friend support fragment below. So does any
                    // exception, such as get(0) on an empty list.
                    if (assessList != null) {
                        if (assessList.get(0).IsMerged)
                            return new MergeAssessmentFragment();
                        else
                            return new UpdateAssessmentFragment();
                    }

                }
                catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return new FriendSupportFragment();
            case 2:
                return new FriendSupportFragment();
            case 3: {
                return new ProfileFragment();
            }
            default:
                // Not reached while the count stays 4.
                return null;
        }
    }

    public AssessmentPagerAdapter2(FragmentManager fm, Context context) {
        super(fm);
        repository = new PrefsStore(context);
    }
}

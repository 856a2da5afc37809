/*
 * Hosts the dashboard screen: a banner, and a ViewPager whose current page is switched by two text
 * tabs. When online, bindViews also posts the user's cached ID to the offline friends endpoint,
 * with a FriendOfflineSaveHandler for the reply. The pager is held in a static field so the static
 * selectTab can reach it. A click on either tab calls selectTab, which recolors both tabs and
 * moves the pager. onDestroyView clears the static pager only when it still belongs to this
 * fragment's view.
 */
package com.pritavex.hsi.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritavex.hsi.R;

import app.adapter.DashPagerAdapter;
import app.assessment.callbacks.DashboardPageChangeListener;
import app.assessment.callbacks.FindInformationClickListener;
import app.assessment.callbacks.FriendOfflineSaveHandler;
import app.base.BaseFragment;
import app.data.ApiEndpoints;
import app.data.PrefsStore;
import app.db.ContactsDbHelper;
import app.hsi.util.HsiCacheStore;
import app.network.ApiClient;
import app.util.AppUtils;

public class DashBoardBaseFragment extends BaseFragment {

    public ImageView bannerImage;
    public ContactsDbHelper dashBoardApi;
    public PrefsStore settings;

    public TextView myScoresTab, dashboardTab;
    /**
     * Static, so it is shared by every instance; it holds the pager of the most recently bound
     * fragment until that fragment's view is destroyed.
     */
    public static ViewPager viewPager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dash_board_base;
    }

    @Override
    public void bindViews(View view) {
        dashBoardApi = new ContactsDbHelper(getActivity());
        settings = new PrefsStore(getContext());

        // The request is skipped offline and when the fragment has no context; nothing else in
        // this method waits for its reply.
        if (AppUtils.isConnected(getContext())) {
            FriendOfflineSaveHandler friendOfflineSaveHandler = new FriendOfflineSaveHandler(this);
            Context context = getContext();
            if (context != null) {
                ApiClient client = new ApiClient(context);

                client.postAuthenticatedJson(ApiEndpoints.friendsListOfflineDataUrl, AppUtils.buildUserIdJson(HsiCacheStore.getString2(context, "ID")), friendOfflineSaveHandler);
            }
        }

        bannerImage = (ImageView) findRootViewById(R.id.imgbanner);
        if (bannerImage != null) {
            // Decoded at a sampled size for a 200 by 200 request rather than at full size; a null
            // result leaves the image view's existing content in place.
            Bitmap bitmap = AppUtils.decodeSampledBitmap(getResources(), R.drawable.background_gradient, 200, 200);
            if (bitmap != null)
                bannerImage.setImageBitmap(bitmap);
        }

        viewPager = (ViewPager) findRootViewById(R.id.viewpager);
        dashboardTab = (TextView) findRootViewById(R.id.txtdashboard);
        myScoresTab = (TextView) findRootViewById(R.id.txtmyscores);

        DashPagerAdapter viewPagerAdapter = new DashPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(viewPagerAdapter);
        if (viewPager != null)
            viewPager.addOnPageChangeListener(new DashboardPageChangeListener(this));

        dashboardTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(DashBoardBaseFragment.this, 0);
            }
        });

        myScoresTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(DashBoardBaseFragment.this, 1);
            }
        });

        findRootViewById(R.id.imgInfo).setOnClickListener(new FindInformationClickListener(this));
    }

    /**
     * Gives the tab at position the red drawable and the other tab the dark grey one, keeps both
     * texts white, then moves the pager. Any position other than 0 or 1 changes nothing.
     */
    public static void selectTab(DashBoardBaseFragment fragment, int position) {

        switch (position) {

            case 0:

                fragment.dashboardTab.setBackgroundResource(R.drawable.red_radius_ractangle);
                fragment.dashboardTab.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.myScoresTab.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.myScoresTab.setBackgroundResource(R.drawable.grey_dark_radius_ractangle);
                if (viewPager != null)
                    viewPager.setCurrentItem(position);
                break;

            case 1:

                fragment.myScoresTab.setBackgroundResource(R.drawable.red_radius_ractangle);
                fragment.myScoresTab.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.dashboardTab.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.dashboardTab.setBackgroundResource(R.drawable.grey_dark_radius_ractangle);
                if (viewPager != null)
                    viewPager.setCurrentItem(position);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Comparing against this view's own pager means that if a newer fragment has already
        // replaced the static reference, tearing down an older view leaves it in place.
        if (root != null && viewPager != null && root.findViewById(R.id.viewpager) == viewPager)
            viewPager = null;
        super.onDestroyView();
    }

    @Override
    public void loadData() {


    }

}

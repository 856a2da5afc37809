/*
 * Lists the tutorial videos from VideoLists. Tapping a row while connected asks VimeoClient for
 * that video's Url and passes the response to VideoResponseCallback along with the row position;
 * otherwise a toast asks the user to check the connection. Tapping the top area goes back with a
 * slide-down transition.
 */
package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Video;

import app.adapter.VideoListAdapter;
import app.base.BaseActivity;
import app.callback.VideoResponseCallback;
import app.data.VideoLists;
import app.util.AppUtils;
import app.vimeo.VimeoClient;

public class VideoTransparentActivity extends BaseActivity {


    public ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_transparent;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        AppUtils.slideDownTransition(this);
    }

    @Override
    public void bindViews() {
        listView = (ListView) findViewIfNonZero(R.id.listview);
        if (listView != null) {
            listView.setAdapter(new VideoListAdapter(this, VideoLists.getTutorialVideos()));
        }
        findViewIfNonZero(R.id.lntop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {
        // Uses the listView found in bindViews, so bindViews must run first.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isConnected(VideoTransparentActivity.this)) {
                    // The position indexes the same VideoLists list the adapter was built from, so
                    // the tapped row and the fetched video match.
                    VimeoClient.getInstance().fetchVideo(((Video) VideoLists.getTutorialVideos().get(position)).Url,
                            null, new VideoResponseCallback(VideoTransparentActivity.this, position));
                } else {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });
    }

}

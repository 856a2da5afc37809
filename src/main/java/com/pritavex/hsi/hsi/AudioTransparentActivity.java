package com.pritavex.hsi.hsi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Video;

import app.adapter.VideoListAdapter;
import app.base.BaseActivity;
import app.callback.VideoLinkCallback;
import app.data.VideoLists;
import app.util.AppUtils;
import app.vimeo.VimeoClient;

/**
 * The intro list's counterpart of VideoTransparentActivity: lists VideoLists.getIntroVideos() and
 * plays the tapped one through VideoLinkCallback.
 */
public class AudioTransparentActivity extends BaseActivity {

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
            listView.setAdapter(new VideoListAdapter(this, VideoLists.getIntroVideos()));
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isConnected(AudioTransparentActivity.this)) {
                    VimeoClient.getInstance().fetchVideo(((Video) VideoLists.getIntroVideos().get(position)).Url,
                            null, new VideoLinkCallback(AudioTransparentActivity.this, position));
                } else {
                    showToast("You are not connected to the Internet. Please check your internet connection and try again.");
                }
            }
        });
    }
}

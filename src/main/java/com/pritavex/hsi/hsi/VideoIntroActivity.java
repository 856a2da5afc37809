/*
 * Shows the intro video screen. The video view starts fully transparent with a prepared listener
 * attached, while VimeoClient fetches the configuration of a fixed video and the chosen stream
 * link is handed to VideoPathRunnable on the UI thread. A fetch error is shown as a toast, and
 * loadData attaches the skip button listener.
 */
package com.pritavex.hsi.hsi;

import android.widget.VideoView;

import com.pritavex.hsi.R;

import app.base.BaseActivity;
import app.callback.VideoPathRunnable;
import app.callback.VideoIntroSkipListener;
import app.callback.VideoPreparedListener;
import app.vimeo.VideoConfigCallback;
import app.vimeo.VideoResponse;
import app.vimeo.VimeoClient;

import java.util.Map;

public class VideoIntroActivity extends BaseActivity {

    public VideoView videoView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_intro;
    }

    @Override
    public void bindViews() {
        videoView = findViewById(R.id.videoView);
        videoView.setAlpha(0);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        VimeoClient.getInstance().fetchVideo("https://vimeo.com/567941723",
                null, new VideoConfigCallback() {
                    @Override
                    public void onConfigLoaded(VideoResponse videoResponse) {
                        // Prefer the 1080p stream, otherwise take the first one available
                        Map<String, String> files = videoResponse.streams;
                        // getOrDefault evaluates its default before the lookup, so the first
                        // stream is read even when 1080p exists, and an empty stream map throws
                        // NoSuchElementException.
                        String videoLink = files.getOrDefault("1080p",
                                files.values().iterator().next());
                        runOnUiThread(new VideoPathRunnable(VideoIntroActivity.this, videoLink));
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void loadData() {
        findViewById(R.id.btnSkip).setOnClickListener(new VideoIntroSkipListener(this));
    }



}

package com.pritavex.hsi.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pritavex.hsi.R;

import app.base.BaseActivity;
import app.util.AppUtils;

/**
 * Full-screen player for one video URL (the Vimeo progressive stream the callers pick), in a
 * VideoView driven by the app's MediaController. The title and its icon are shown over the video.
 */
public class PlayerActivity extends BaseActivity {

    public static final String EXTRA_URL = "com.pritavex.hsi.videoplayer.PlayerActivity.url";
    public static final String EXTRA_TITLE = "com.pritavex.hsi.videoplayer.PlayerActivity.title";
    public static final String EXTRA_ICON = "com.pritavex.hsi.videoplayer.PlayerActivity.icon";

    public VideoView videoView;
    public MediaController mediaController;
    public TextView titleText;

    /**
     * The intent that plays url full screen under title, with iconRes beside the title.
     */
    public static Intent createIntent(Context context, String url, String title, int iconRes) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ICON, iconRes);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void bindViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewIfNonZero(R.id.videoView);
        titleText = findViewIfNonZero(R.id.txtplayertitle);
        titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        titleText.setCompoundDrawablesWithIntrinsicBounds(getIntent().getIntExtra(EXTRA_ICON, 0), 0, 0, 0);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        ((FrameLayout) findViewIfNonZero(R.id.controllerholder)).addView(mediaController);

        // The controller removes its views when it hides; a tap on the video puts them back.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mediaController.setAnchorView(videoView);
                    mediaController.show(3000);
                }
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                mediaController.show(3000);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Shows the play icon again once the clip has ended.
                mediaController.updatePausePlay();
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opened with slideLeftTransition, so it closes the other way.
        AppUtils.slideInFromLeft(this);
    }
}

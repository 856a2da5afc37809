/*
 * Provides a video playback control bar around a MediaPlayerControl. setAnchorView inflates the
 * media_controller layout and wires the pause, seek, rewind and forward views, and setMediaPlayer
 * attaches the player. show(timeOut) makes the controls visible, refreshes the icon and the
 * progress, and queues message 1 on messageHandler to hide them later; clicks, touches and most
 * keys call show to restart that timer. While the user is not dragging the seek bar,
 * progressUpdater on updateHandler refreshes the times and the bar every 500 ms. The seek bar runs
 * from 0 to 1000 and is scaled against the player's duration. Several paths call player without a
 * null check, so setMediaPlayer must be called before the controls or keys are used.
 */
package com.pritavex.hsi.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritavex.hsi.R;

import java.util.Formatter;
import java.util.Locale;

public class MediaController extends FrameLayout {
    public static final int DEFAULT_ZERO = 0;
    public Context context;
    public android.widget.MediaController.MediaPlayerControl player;
    public ProgressBar progressBar;
    public TextView endTimeView, currentTimeView;
    public boolean dragging;
    public ImageView pauseButton;
    /**
     * Built in the constructor with the no-argument Handler constructor, so it runs on the looper
     * of the thread that created this view.
     */
    public Handler updateHandler;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public WindowManager.LayoutParams layoutParams;
    public View rootView;

    /**
     * Reschedules itself every 500 ms until dragging is set. onStopTrackingTouch restarts it
     * through updatePausePlay, which posts it again.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (!dragging){
                updateHandler.postDelayed(progressUpdater, 500);
            }
        }
    };

    // message 1 hides the controls, message 2 refreshes the progress views
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what){
                case 1:
                    // Hides rootView. show() makes it visible again.
                    if (rootView != null){
                        rootView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    updateProgress();
                    break;
            }
        }
    };

    public View.OnClickListener pauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
            show(3000);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser){
                return;
            }
            // Progress is in thousandths of the duration. For example, a duration of 200000 ms and
            // progress 250 give 50000 ms. The long cast keeps duration × progress from overflowing
            // int for long media: 3,000,000 ms × 1000 already exceeds Integer.MAX_VALUE.
            long newPosition = ((long) player.getDuration() * progress) / 1000L;
            player.seekTo((int)newPosition);
            if (currentTimeView != null){
                ((TextView) currentTimeView).setText(formatTime((int) newPosition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // A one-hour timeout keeps the controls up for the whole drag; onStopTrackingTouch
            // replaces it with the normal 3 s.
            show(3600000);
            dragging = true;
            // Pending refreshes are dropped so they cannot move the bar under the user's finger
            // while dragging.
            messageHandler.removeMessages(2);
            updateHandler.removeCallbacks(progressUpdater);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            dragging = false;
            updateProgress();
            updatePausePlay();
            show(3000);
        }
    };


    /**
     * Takes an Activity as the context. The layout inflater in setAnchorView is obtained from that
     * context.
     */
    public MediaController(Activity context) {
        super(context);
        this.context = context;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.x = DEFAULT_ZERO;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        layoutParams.token = null;
        layoutParams.windowAnimations = DEFAULT_ZERO;
        updateHandler = new Handler();
    }

    public void setAnchorView(View view) {
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Clearing the existing children first means a repeated call replaces the controls rather
        // than stacking a second copy.
        removeAllViews();
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflate.inflate(R.layout.media_controller, null);
        initControls(rootView);
        addView(rootView, frameParams);
    }

    /**
     * This only ever disables the button. setEnabled enables the button first and then calls this,
     * so a player that cannot pause leaves the button disabled.
     */
    public final void updatePauseButtonState() {
        try {
            if (pauseButton != null && player != null){
                if (!player.canPause()){
                    pauseButton.setEnabled(false);
                }
            }
        } catch (IncompatibleClassChangeError e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles between playing and paused and then refreshes the icon. Needs a non-null player.
     */
    public final void doPauseResume() {
        if (player.isPlaying()){
            player.pause();
        } else {
            player.start();
        }
        updatePausePlay();
    }

    public final void initControls(View v) {
        pauseButton = v.findViewById(R.id.pause);
        if (pauseButton != null){
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseListener);
        }
        progressBar = v.findViewById(R.id.mediacontroller_progress);
        if (progressBar != null){
            if (progressBar instanceof SeekBar){
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // A maximum of 1000 matches the per-thousand scaling used by seekListener and
            // updateProgress.
            progressBar.setMax(1000);
        }
        // Rewind 5 s and forward 15 s.
        View rewButton = v.findViewById(R.id.rew);
        if (rewButton != null){
            RewindListener rewListener = new RewindListener();
            rewListener.controller = this;
            rewButton.setOnClickListener(rewListener);
        }
        View ffwdButton = v.findViewById(R.id.ffwd);
        if (ffwdButton != null){
            FastForwardListener ffwdListener = new FastForwardListener();
            ffwdListener.controller = this;
            ffwdButton.setOnClickListener(ffwdListener);
        }
        endTimeView = v.findViewById(R.id.time);
        currentTimeView = v.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        // The formatter writes into formatBuilder, which formatTime empties before each use. Both
        // are shared, so formatTime is only used from the UI thread here.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Returns the current position in ms, or 0 when there is no player or a drag is in progress.
     * For example, position 30000 and duration 120000 put the bar at 250. A buffer percentage of 0
     * to 100 is multiplied by 10 to fit the same 0 to 1000 scale.
     */
    public int updateProgress() {
        if (player == null || dragging){
            return DEFAULT_ZERO;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressBar != null){
            // A zero or negative duration would make the division invalid, so the main progress is
            // left unchanged in that case.
            if (duration > 0){
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            progressBar.setSecondaryProgress(percent * 10);
        }
        if (endTimeView != null){
            endTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null){
            currentTimeView.setText(formatTime(position));
        }
        return position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN counts, so key repeats and the matching ACTION_UP do not
        // toggle playback again. Those events are still consumed below.
        boolean uniqueDown = event.getRepeatCount() == DEFAULT_ZERO && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE){
            if (uniqueDown){
                doPauseResume();
                show(3000);
                if (pauseButton != null){
                    pauseButton.requestFocus();
                }
            }
            // Returned even when uniqueDown is false, so no part of the key press reaches other
            // handlers.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE){
            if (uniqueDown && player.isPlaying()){
                player.pause();
                updatePausePlay();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY){
            if (uniqueDown){
                if (!player.isPlaying()){
                    player.start();
                    updatePausePlay();
                    show(3000);
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_MUTE ||
                keyCode == KeyEvent.KEYCODE_CAMERA){
            // Volume and camera keys are passed on without showing the controls or restarting the
            // hide timer.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_MENU){
            // Hides the controls and passes back and menu on towards the activity.
            if (uniqueDown){
                // Any queued hide is dropped and an immediate one is sent, so the controls close
                // at once.
                messageHandler.removeMessages(1);
                messageHandler.sendEmptyMessage(1);
            }
            return super.dispatchKeyEvent(event);
        }
        // Any other key shows the controls for 3 s and is then dispatched normally.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the controls and, when timeOut is non-zero, replaces any queued hide with one after
     * timeOut ms. When timeOut is 0, no new hide is queued, but one queued by an earlier call
     * still fires.
     */
    public void show(int timeOut){
        if (rootView != null){
            rootView.setVisibility(View.VISIBLE);
        }
        updatePausePlay();
        messageHandler.sendEmptyMessage(2);
        Message message = messageHandler.obtainMessage(1);
        if (timeOut != 0){
            messageHandler.removeMessages(1);
            messageHandler.sendMessageDelayed(message, timeOut);
        }
    }

    /**
     * Converts milliseconds to "H:MM:SS" when there are whole hours and to "MM:SS" otherwise. For
     * example, 3725000 ms is 3725 s and gives "1:02:05", while 65000 ms gives "01:05".
     */
    public final String formatTime(int timeMS) {
        int totalSeconds = timeMS / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns early until the layout is inflated. Otherwise player must be set, since isPlaying is
     * called without a check. Each call also posts another progressUpdater run.
     */
    public final void updatePausePlay() {
        if (rootView == null || pauseButton == null){
            return;
        }
        if (player.isPlaying()){
            pauseButton.setImageResource(R.drawable.ic_pause);
        } else {
            pauseButton.setImageResource(R.drawable.ic_play_button);
        }
        updateHandler.postDelayed(progressUpdater, 500);
    }

    /**
     * Rewires the controls only when setAnchorView has already inflated rootView; otherwise there
     * is nothing to wire.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        if (rootView != null){
            initControls(rootView);
        }
    }

    /**
     * Applies the enabled state to the pause button and the progress bar before
     * updatePauseButtonState gets a chance to disable the pause button again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null){
            pauseButton.setEnabled(enabled);
        }
        if (progressBar != null){
            progressBar.setEnabled(enabled);
        }
        updatePauseButtonState();
        super.setEnabled(enabled);
    }

    /**
     * The event carries this class's name, so accessibility services identify the view as this
     * controller.
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MediaController.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MediaController.class.getName());
    }

    /**
     * Touch down shows the controls without queuing a new hide, and touch up hides them after 3 s.
     * Returning true consumes the gesture so that the ACTION_UP arrives here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                show(0);
                break;
            case MotionEvent.ACTION_UP:
                show(3000);
                break;
        }
        return true;
    }

    /**
     * Returns false so the trackball event continues to other handlers after the hide timer is
     * reset.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        show(3000);
        return false;
    }

    /**
     * Refreshing the icon right away also starts the progress loop when the layout already exists.
     */
    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player){
        this.player = player;
        updatePausePlay();
    }

    /**
     * Jumps back 5000 ms on click. The controller field is set by initControls before the listener
     * is attached.
     */
    public static class RewindListener implements View.OnClickListener {
        public MediaController controller;

        @Override
        public void onClick(View view) {
            this.controller.player.seekTo(this.controller.player.getCurrentPosition() - 5000);
            this.controller.updateProgress();
            this.controller.show(3000);
        }
    }

    /**
     * Jumps ahead 15000 ms on click. The controller field is set by initControls before the
     * listener is attached.
     */
    public static class FastForwardListener implements View.OnClickListener {
        public MediaController controller;

        @Override
        public void onClick(View view) {
            this.controller.player.seekTo(this.controller.player.getCurrentPosition() + 15000);
            this.controller.updateProgress();
            this.controller.show(3000);
        }
    }
}

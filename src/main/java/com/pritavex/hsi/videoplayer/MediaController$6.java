package com.pritavex.hsi.videoplayer;

import android.view.View;

public class MediaController$6 implements View.OnClickListener {
    public MediaController controller;

    @Override
    public void onClick(View view) {
        com.pritavex.hsi.videoplayer.MediaController mediaController = this.controller;
        // Jumps ahead 15 s. The target is not clamped to the duration, and controller must be set
        // before any click.
        mediaController.player.seekTo(mediaController.player.getCurrentPosition() + 15000);
        this.controller.updateProgress();
        this.controller.show(3000);
    }
}

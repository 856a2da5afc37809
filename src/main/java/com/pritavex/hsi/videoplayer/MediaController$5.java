package com.pritavex.hsi.videoplayer;

import android.view.View;

public class MediaController$5 implements View.OnClickListener {
    public MediaController controller;

    @Override
    public void onClick(View view) {
        com.pritavex.hsi.videoplayer.MediaController mediaController = this.controller;
        // Jumps back 5 s. The target is not clamped, so within the first 5 s it is negative.
        // controller must be set before any click.
        mediaController.player.seekTo(mediaController.player.getCurrentPosition() - 5000);
        this.controller.updateProgress();
        this.controller.show(3000);
    }
}

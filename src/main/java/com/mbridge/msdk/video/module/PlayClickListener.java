package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.ExceptionLogger;

/**
 * Click handler for the player: it records whether the click came from text, then sends it to the
 * binder's video view.
 */
final class PlayClickListener extends ExceptionLogger{
    final PlayClickBinder binder;
    
    PlayClickListener(PlayClickBinder binder) {
        this.binder = binder;
    }

    @Override
    protected final void onViewClick(View view) {
        // Click source: 1 when a text view was clicked, 2 for any other view
        if (view instanceof TextView) {
            this.binder.videoView.playerView.setTriggerClickSource(1);
        } else {
            this.binder.videoView.playerView.setTriggerClickSource(2);
        }
        // Template 902 takes its own path; all others report a play click
        if (this.binder.videoView.playerView.getRewardTemplateMode() != null && this.binder.videoView.playerView.getRewardTemplateMode().getTemplateType() == 902) {
            MBridgeVideoView.access$22700(this.binder.videoView);
        } else {
            // A missing template mode also takes this branch and reports a play click.
            MBridgeVideoView.access$22800(this.binder.videoView,"video_play_click");
        }
    }
}

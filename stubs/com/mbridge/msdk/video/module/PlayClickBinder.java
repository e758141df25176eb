// Stand-in for the Mintegral SDK's holder of the video view that PlayClickListener clicks for (a
// decompiled inner class). Compile only: nothing calls PlayClickListener.
package com.mbridge.msdk.video.module;

final class PlayClickBinder {
    final MBridgeVideoView videoView;

    PlayClickBinder(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }
}

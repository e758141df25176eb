// Stand-in for the Mintegral SDK's MBridgeVideoView, with what the first commit's PlayClickListener
// uses: its player view and the two synthetic accessors (access$22700: the click of template 902;
// access$22800: a reported play click). Compile only: nothing calls PlayClickListener, and no video
// is played here.
package com.mbridge.msdk.video.module;

final class MBridgeVideoView {
    final PlayerView playerView = new PlayerView();

    static void access$22700(MBridgeVideoView view) {
    }

    static void access$22800(MBridgeVideoView view, String event) {
    }

    static final class PlayerView {
        void setTriggerClickSource(int source) {
        }

        RewardTemplateMode getRewardTemplateMode() {
            return null;
        }
    }

    static final class RewardTemplateMode {
        int getTemplateType() {
            return 0;
        }
    }
}

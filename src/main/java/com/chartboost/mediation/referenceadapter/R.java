package com.chartboost.mediation.referenceadapter;

public final class R {
    private R() {
    }
    public static final class id {

        public static int reference_fullscreen_closebutton = 2131362724;
        public static int reference_fullscreen_timerview = 2131362725;
        public static int reference_fullscreen_videoview = 2131362726;
        public static int reference_fullscreen_webview = 2131362727;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_reference_fullscreen = 2131558433;

        private layout() {
        }
    }

    public static final class string {

        public static int reward_interstitial_timer_text = 2132017675;

        private string() {
        }
    }
}

package com.dorberia.pentabitessentials.ads_manager;

/**
 * The interstitial request logic, by its stored number INTERSTITIAL_REQUEST_LOGIC (0 to 3).
 */
enum AdsMechanism {
    SCENE_BASED, TIME_BASED, CLICK_BASED, CLICK_AND_TIME_BASED;

    /**
     * A number outside 0..3 gives the default, CLICK_AND_TIME_BASED.
     */
    static AdsMechanism getEnumAt(int index) {
        return index >= 0 && index < values().length ? values()[index] : CLICK_AND_TIME_BASED;
    }
}

/*
 * Fixed numeric ids for the app's screens and one dialog, used to tag logged events and build ad
 * keys.
 */
package com.draviza.utils.log_manager;

public enum ScreenIDs {

    SPLASH_ACTIVITY(1),
    HOME_SCREEN(2),
    TEMPLATES_SCREEN(3),
    IMAGE_EDITOR_SCREEN(4),
    IMAGE_PREVIEW_SCREEN(5),
    SAVE_IMAGE_SCREEN(6),
    CROP_IMAGE_SCREEN(7),
    EDIT_VIDEO_SCREEN(8),
    EXIT_DIALOG(9);

    private final int id;

    ScreenIDs(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

}

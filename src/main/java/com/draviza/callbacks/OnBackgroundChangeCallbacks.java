/*
 * Callbacks for choosing an image background or changing the background color.
 */
package com.draviza.callbacks;

public interface OnBackgroundChangeCallbacks {
    void onImageOptionSelected();
    void onBackgroundColorChanged(Integer currentColor);
}

/*
 * Implemented by ChangeBackgroundFragment and its host activity to pass a chosen background image
 * path.
 */
package com.draviza.callbacks;

public interface OnBackgroundImageSelected {
    void selectedBackgroundImage(String imagePath);
}

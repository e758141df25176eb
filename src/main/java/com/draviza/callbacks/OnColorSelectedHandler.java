/*
 * Callback receiving a color as a boxed Integer parameter named rgb.
 */
package com.draviza.callbacks;

public interface OnColorSelectedHandler {
    void onColorSelected(Integer rgb);
}

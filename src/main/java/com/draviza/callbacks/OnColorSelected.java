/*
 * Callback receiving a chosen color as a boxed Integer value.
 */
package com.draviza.callbacks;

public interface OnColorSelected {
    void selectedColor(Integer color);
}

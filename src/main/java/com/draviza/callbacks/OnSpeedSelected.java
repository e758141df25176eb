/*
 * Callback with a speed value and the TextView of the chosen item.
 */
package com.draviza.callbacks;

import android.widget.TextView;

public interface OnSpeedSelected {
    void onSpeedItemSelect(float speed, TextView textView);
}

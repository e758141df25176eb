/*
 * Callback with a selected filter position and the ImageView it belongs to.
 */
package com.draviza.callbacks;

import android.widget.ImageView;

public interface OnFilterSelected {
    void setOnFilterSelected(int position, ImageView imageView);
}

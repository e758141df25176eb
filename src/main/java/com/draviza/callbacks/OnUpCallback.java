/*
 * Callback with a finished Rect and the screen height and width.
 */
package com.draviza.callbacks;

import android.graphics.Rect;

public interface OnUpCallback {
    void onRectFinished(Rect rect,int screenHeight,int screenWidth);
}

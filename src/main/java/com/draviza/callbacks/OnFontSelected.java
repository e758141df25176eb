/*
 * Callback receiving the Typeface the user picked as a font.
 */
package com.draviza.callbacks;

import android.graphics.Typeface;

public interface OnFontSelected {
    void onFontSelected(Typeface typeface);
}

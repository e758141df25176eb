/*
 * Callback carrying a chosen background item together with its category name.
 */
package com.draviza.callbacks;

public interface OnBackgroundTempSelected {
    void onBackgroundImageSelected(String item,String category);
}

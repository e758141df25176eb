/*
 * Callback pair for letter spacing: one for a checked position, one for a set position.
 */
package com.draviza.callbacks;

public interface LetterSpacingCallback {
    void onLetterSpacingCheck(int position);
    void onLetterSpacingSet(int position);
}

/*
 * Callbacks for line spacing progress: one for setting it, one for checking it.
 */
package com.draviza.callbacks;

public interface OnVerticalSpacingUpdated {
    void onLineSpacingSet(int progress);

    void onLineSpacingCheck(int progress);
}

/*
 * Callbacks for opacity progress: a default value, a set value and a checked value.
 */
package com.draviza.callbacks;

public interface OpacityHandler {
    void setDefault(int progress);
    void onOpacitySet(int progress);

    void onOpacityCheck(int progress);
}

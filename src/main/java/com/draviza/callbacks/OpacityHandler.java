package com.draviza.callbacks;

/**
 * Opacity values: a default, a set value and a check value.
 */
public interface OpacityHandler {
    void setDefault(int i);
    void onOpacitySet(int i);

    void onOpacityCheck(int i);
}

/*
 * Callbacks for size: a default value, a checked value and a set value.
 */
package com.draviza.callbacks;

public interface SizeHandlerCallback {
    void setDefaultSize(int size);

    void onSizeCheck(int size);

    void onSizeSet(int size);
}

/*
 * Callbacks for rotation: a default value, a checked value and a set value.
 */
package com.draviza.callbacks;

public interface RotationHandlerCallback {
    void setDefaultRotation(int rotation);

    void onRotationCheck(int rotation);

    void onRotationSet(int rotation);
}

/*
 * Callbacks for shadow progress: one when it is checked, one when it is set.
 */
package com.draviza.callbacks;

public interface OnShadowProgressChanged {
    void onShadowSet(int position);
    void onShadowChecked(int position);
}

/*
 * Callback receiving one purchased-or-not flag for in-app purchase state.
 */
package com.draviza.callbacks;

public interface InAppPurchaseCallBack {
    void IsAppPurchased(boolean isPurchased);
}

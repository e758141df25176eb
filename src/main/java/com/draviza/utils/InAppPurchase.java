package com.draviza.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.draviza.callbacks.InAppPurchaseCallBack;

/**
 * The "remove ads" purchase through Play Billing. A purchase that goes through is kept with
 * FreeStatusBusinessLogic.removeAdPurchased() before the callback hears of it.
 */
public class InAppPurchase {
    public static final InAppPurchase INSTANCE = new InAppPurchase();
    private static final String REMOVE_ADS = "remove_ads";

    private InAppPurchase() {
    }

    public void startBillingFlow(Activity activity, InAppPurchaseCallBack callBack) {
        new BillingClient().launchBillingFlow(activity, REMOVE_ADS, (responseCode, productId) -> {
            boolean success = responseCode == BillingClient.OK;
            if (success) {
                FreeStatusBusinessLogic.getInstance().removeAdPurchased();
            }
            callBack.IsAppPurchased(success);
        });
    }
}

// Stand-in for Google Play Billing, which needs the Play Store. There is no store here, so no
// purchase goes through: every billing flow ends unpaid (USER_CANCELED). No start, setting or
// date changes that; only test code sets `paid` (by reflection) to reach the paid path.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    private static boolean paid;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, String productId);
    }

    /** Answers on the main thread once the flow is over, as the store's sheet would. */
    public void launchBillingFlow(Activity activity, String productId, PurchasesUpdatedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(paid ? OK : USER_CANCELED, productId));
    }
}

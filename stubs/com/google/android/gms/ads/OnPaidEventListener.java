// Stand-in for the Google Mobile Ads SDK's (AdMob) OnPaidEventListener: told the revenue of an impression.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}

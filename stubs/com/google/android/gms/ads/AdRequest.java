// Stand-in for the Google Mobile Ads SDK's (AdMob) AdRequest: a plain ad request (no targeting).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

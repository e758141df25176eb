// Stand-in for the Google Mobile Ads SDK's (AdMob) AdSize: a banner's size; the stand-in's banners show
// no content, so the sizes keep no dimensions.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}

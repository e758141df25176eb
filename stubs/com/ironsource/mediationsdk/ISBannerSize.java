// Stand-in for the ironSource (LevelPlay) SDK's ISBannerSize: a banner's size.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}

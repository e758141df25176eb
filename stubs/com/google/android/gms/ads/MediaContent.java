// Stand-in for the Google Mobile Ads SDK's (AdMob) MediaContent: the media of a native ad (the
// stand-in's ads have none).
package com.google.android.gms.ads;

public interface MediaContent {
}

// Stand-in for the Google Mobile Ads SDK's (AdMob) MediationExtrasReceiver: the type of an adapter
// that takes network extras in an ad request.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}

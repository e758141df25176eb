// Stand-in for the Google Mobile Ads SDK's (AdMob) AdMobAdapter: the adapter whose network extras
// (e.g. "collapsible") an AdMob request carries.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}

// Stand-in for the Google Mobile Ads SDK's (AdMob) ResponseInfo: the response of an ad request, whose
// ad came from the AdMob network itself (no mediation adapter here).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo = new AdapterResponseInfo("AdMob Network");

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    @Override
    public String toString() {
        return "{\"Loaded Adapter Response\": {\"Ad Source Name\": \"" + loadedAdapterResponseInfo.getAdSourceName() + "\"}}";
    }
}

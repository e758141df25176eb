// Stand-in for the Chartboost Mediation (Helium) SDK's CachedAd: a loaded ad's impression-level
// revenue data (ILRD).
package com.chartboost.heliumsdk.domain;

import kotlinx.serialization.json.JsonObject;

public final class CachedAd {
    private final JsonObject ilrdJson;

    public CachedAd(JsonObject ilrdJson) {
        this.ilrdJson = ilrdJson;
    }

    public JsonObject getIlrdJson() {
        return ilrdJson;
    }
}

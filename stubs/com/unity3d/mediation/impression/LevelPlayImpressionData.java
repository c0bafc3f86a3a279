/*
 * Stand-in for LevelPlay's impression data: the impression's JSON, and the fields the revenue
 * subscriber reads from it (null when absent).
 */
package com.unity3d.mediation.impression;

import org.json.JSONObject;

/**
 * Each getter reads one key of the wrapped impression JSON: a missing key gives null, and revenue
 * is read only when its key exists.
 */
public class LevelPlayImpressionData {
    private final JSONObject allData;

    public LevelPlayImpressionData(JSONObject allData) {
        this.allData = allData;
    }

    public JSONObject getAllData() {
        return allData;
    }

    public String getAuctionId() {
        return allData.optString("auctionId", null);
    }

    public String getMediationAdUnitId() {
        return allData.optString("mediationAdUnitId", null);
    }

    public String getAdFormat() {
        return allData.optString("adFormat", null);
    }

    public String getAdNetwork() {
        return allData.optString("adNetwork", null);
    }

    public String getInstanceId() {
        return allData.optString("instanceId", null);
    }

    public String getCreativeId() {
        return allData.optString("creativeId", null);
    }

    public String getInstanceName() {
        return allData.optString("instanceName", null);
    }

    public Double getRevenue() {
        return allData.has("revenue") ? allData.optDouble("revenue") : null;
    }

    public String getPrecision() {
        return allData.optString("precision", null);
    }
}

/*
 * Stand-in for LevelPlay's impression listener type: it receives each impression's data.
 */
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(LevelPlayImpressionData impressionData);
}

/*
 * Stand-in for the LevelPlay mediation SDK, which this project listens to but does not ship: it
 * keeps the impression listeners, and reportImpression() hands an impression to all of them, as
 * LevelPlay does when an ad earns revenue.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LevelPlay {
    private static final Set<LevelPlayImpressionDataListener> impressionDataListeners =
            new CopyOnWriteArraySet<>();
    /** Listeners added for impression-level revenue; the stand-in has one channel, so their id is not kept. */
    private static final Set<LevelPlayImpressionDataListener> revenueListeners =
            new CopyOnWriteArraySet<>();

    private LevelPlay() {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static void removeImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionDataListeners.remove(listener);
    }

    public static void addImpressionLevelRevenueListener(
            LevelPlayImpressionDataListener listener, String communicatorId) {
        revenueListeners.add(listener);
    }

    public static void removeImpressionLevelRevenueListener(LevelPlayImpressionDataListener listener) {
        revenueListeners.remove(listener);
    }

    public static void reportImpression(LevelPlayImpressionData impressionData) {
        for (LevelPlayImpressionDataListener listener : impressionDataListeners) {
            listener.onImpressionSuccess(impressionData);
        }
        for (LevelPlayImpressionDataListener listener : revenueListeners) {
            listener.onImpressionSuccess(impressionData);
        }
    }
}

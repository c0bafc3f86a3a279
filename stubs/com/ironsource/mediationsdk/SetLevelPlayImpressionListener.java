/*
 * Stand-in for a class of the LevelPlay (ironSource) SDK. MediationRevenueSubscriber looks it up
 * by name only, to tell whether that SDK is present; nothing calls it.
 */
package com.ironsource.mediationsdk;

public final class SetLevelPlayImpressionListener {
    private SetLevelPlayImpressionListener() {
    }
}

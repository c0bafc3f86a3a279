/*
 * Stand-in for the AppLovin MAX SDK, which this project listens to but does not ship: only the
 * version that the revenue subscriber reads.
 */
package com.applovin.sdk;

public final class AppLovinSdk {
    public static final String VERSION = "stand-in";

    private AppLovinSdk() {
    }
}

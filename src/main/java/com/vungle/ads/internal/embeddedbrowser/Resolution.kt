/*
 * How an ad's embedded-browser config resolved: Enabled with a policy, Invalid with a reason, or
 * one of the two disabled states below. EmbeddedBrowserMetrics.resolvePolicy maps each to a policy
 * or null.
 */
package com.vungle.ads.internal.embeddedbrowser

internal sealed class Resolution

/** The embedded browser is not in use; clicks take the other exits without any browser metric. */
internal data object Disabled : Resolution()

/** The config turned the embedded browser off; clicks log the request and a fallback. */
internal data object DisabledByConfig : Resolution()

/*
 * Adapts a Bundle to the key lookup by delegating to MaxCommunicatorSubscriber.readBundleValue.
 */
package com.vungle.ads.internal.ilrd.provider

import android.os.Bundle

internal class BundleValueLookup(private val bundle: Bundle) : (String) -> Any? {
    override fun invoke(key: String): Any? = MaxCommunicatorSubscriber.readBundleValue(bundle, key)
}

/*
 * Immutable result of EmbeddedBrowserPolicyFactory, read by UrlUtils.checkUrlPolicy to route
 * navigations.
 */
package com.vungle.ads.internal.embeddedbrowser

data class EmbeddedBrowserPolicy(
    val storeViewPattern: Regex?,
    val iiUrl: String?,
    val storeViewPatternInvalid: String?,
    val schemeWhitelist: Set<String>,
    val appStoreUrlPattern: Regex?
)

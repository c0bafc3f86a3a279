/*
 * The result of UrlUtils.checkUrlPolicy for one navigation: load it in the WebView, block it, or
 * hand it to the store.
 */
package com.vungle.ads.internal.embeddedbrowser

sealed class NavigationDecision {
    companion object {
        val ALLOW: NavigationDecision = AllowDecision
        val BLOCK: NavigationDecision = BlockDecision
        val OPEN_STORE: NavigationDecision = StoreDecision
    }
}

/** Load the URL in the WebView. */
object AllowDecision : NavigationDecision()

/** Never load the URL in the WebView. */
object BlockDecision : NavigationDecision()

/** The URL is a store destination. */
object StoreDecision : NavigationDecision()

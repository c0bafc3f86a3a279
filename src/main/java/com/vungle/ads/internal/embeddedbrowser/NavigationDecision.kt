/*
 * The result of UrlUtils.checkUrlPolicy for one navigation: load it in the WebView, block it, or
 * hand it to the store.
 */
package com.vungle.ads.internal.embeddedbrowser

sealed class NavigationDecision {
    // Getters, not stored values: a stored value would be read as null while a subclass's own
    // initialisation is still running.
    companion object {
        val ALLOW: NavigationDecision get() = AllowDecision
        val BLOCK: NavigationDecision get() = BlockDecision
        val OPEN_STORE: NavigationDecision get() = StoreDecision
    }
}

/** Load the URL in the WebView. */
object AllowDecision : NavigationDecision()

/** Never load the URL in the WebView. */
object BlockDecision : NavigationDecision()

/** The URL is a store destination. */
object StoreDecision : NavigationDecision()

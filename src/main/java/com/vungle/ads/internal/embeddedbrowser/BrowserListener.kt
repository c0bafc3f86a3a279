/*
 * The embedded browser screen as NavigationWebViewClient sees it: the callbacks it makes for page
 * progress, errors and links that leave the browser, and the screen state it reads and sets.
 * EmbeddedBrowserActivity implements it.
 */
package com.vungle.ads.internal.embeddedbrowser

internal interface BrowserListener {
    /** The pending request this screen shows; null when the screen has none. */
    var request: BrowserRequest?

    /** Reason written into the session metric when the screen closes. */
    var closeReason: String?

    /** True while the current load has failed. */
    var loadFailed: Boolean

    /** Set once a page became visible. */
    var pageShown: Boolean

    val isPageShown: Boolean

    val firstPageLoaded: Boolean

    fun onUrlChanged(url: String?)

    fun onPageFinished(url: String?)

    fun onLoadError(url: String?, errorCode: Int?)

    /** Returns whether an installed app opened [url]. */
    fun onAppUrl(url: String, trigger: NavigationTrigger): Boolean

    /** Returns whether an installed app opened the custom-scheme [url]. */
    fun onCustomScheme(userTap: Boolean, url: String): Boolean

    /** Returns whether the store took [url]. */
    fun onStoreUrl(url: String): Boolean

    fun updateNavButtons(back: Boolean, forward: Boolean)

    fun hideErrorView()

    fun finish()
}

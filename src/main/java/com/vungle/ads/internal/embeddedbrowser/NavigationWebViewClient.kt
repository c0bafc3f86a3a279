/*
 * Decides, for each navigation in the embedded browser's WebView, whether the WebView loads it,
 * cancels it, or hands it to the listener to open an app or a store link. It also forwards page
 * lifecycle and error events to the BrowserListener. Four mutable fields are shared across the
 * callbacks. externalOpenAllowed gates app-opening: startPageLoad resets it, a recent tap sets it,
 * and a main-frame navigation without one clears it. lastTapTime, fed by recordTapTime, defines
 * the tap window, and mainFrameUrl with lastErrorUrl lets an SSL error be shown once per
 * main-frame URL. Call startPageLoad before loading the landing URL; otherwise mainFrameUrl is
 * null and an SSL error on that first page is dropped.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.SystemClock
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.Logger

/**
 * Routes the embedded browser's navigations: decides which of them may open an app and
 * reports page progress and main-frame errors to the [BrowserListener].
 */
internal class NavigationWebViewClient(
    private val policy: EmbeddedBrowserPolicy,
    private val listener: BrowserListener,
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }
) : WebViewClient() {

    // True while a click-initiated navigation may open an app: the active context is a
    // user tap or a server redirect, and no ordinary link tap has superseded it.
    private var externalOpenAllowed = true

    // Clock time of the last recorded tap, if any.
    private var lastTapTime: Long? = null

    // The current main-frame URL: set when a page load starts and when a main-frame
    // navigation loads in the WebView.
    private var mainFrameUrl: String? = null

    // The main-frame URL whose SSL error was already reported; later error callbacks
    // for the same URL are skipped.
    private var lastErrorUrl: String? = null

    // Unless this is called, lastTapTime stays null and no main-frame navigation is classified as
    // USER_TAP, so only redirects can carry an app-opening trigger.
    fun recordTapTime() {
        lastTapTime = clock()
    }

    // App-opening allowance starts fresh with each page load: clicks may open apps
    // unless a later link tap halts it.
    fun startPageLoad(landingUrl: String) {
        externalOpenAllowed = true
        mainFrameUrl = landingUrl
        // Clearing lastErrorUrl lets an error on the new landing URL be reported even if the same
        // URL failed before.
        lastErrorUrl = null
    }

    // A null view returns early, skipping both the URL update and the back/forward button state;
    // otherwise the buttons reflect the history entry just committed.
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (view == null) return
        Logger.d("EmbeddedBrowser", "[page] committed ${UrlUtils.redactUrl(url)}")
        listener.onUrlChanged(url)
        listener.updateNavButtons(view.canGoBack(), view.canGoForward())
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        Logger.d("EmbeddedBrowser", "[page] visible ${UrlUtils.redactUrl(url)}")
        // The URL is reported even for a failed load; only the visibility flag and the error view
        // depend on loadFailed.
        listener.onUrlChanged(url)
        // The page is visible: mark it shown and hide the error view unless this load failed.
        if (!listener.loadFailed) {
            listener.pageShown = true
            listener.hideErrorView()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (!request.isForMainFrame) {
            // A custom scheme in a subframe may open the advertiser app while app-opening
            // is still allowed.
            if (externalOpenAllowed && UrlHelper.hasCustomScheme(url)) {
                if (listener.onCustomScheme(request.hasGesture(), url)) {
                    Logger.d("EmbeddedBrowser", "[nav] SUBFRAME custom scheme opened the advertiser app")
                    return true
                }
            }
            // Otherwise the WebView handles the subframe navigation itself.
            val action = if (UrlHelper.hasCustomScheme(url)) "custom scheme not opened" else "loaded in the frame"
            Logger.d("EmbeddedBrowser", "[nav] SUBFRAME $action gesture=${request.hasGesture()} url=${UrlUtils.redactUrl(url)}")
            return false
        }
        // Request.isRedirect is read only on API 24+, so below that isRedirect is null and every
        // main-frame navigation takes the tap branch. There a redirect keeps app-opening only if
        // it carries a gesture within the tap window.
        val isRedirect = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) request.isRedirect else null
        var trigger: NavigationTrigger? = null
        when {
            isRedirect == true -> {
                trigger = NavigationTrigger.REDIRECT
                // A redirect may open an app only while app-opening is still allowed.
                if (!externalOpenAllowed) trigger = null
            }
            else -> {
                // Example: with a tap recorded at 10_000 ms, a gesture navigation at 10_800 gives
                // 800 <= 1000, so it is USER_TAP. At 11_200 it gives 1200 > 1000, so it is not a
                // tap, and externalOpenAllowed turns false for the following redirects. A null
                // lastTapTime makes the let yield null, which is not true.
                val isRecentTap =
                    request.hasGesture() && lastTapTime?.let { clock() - it <= TAP_WINDOW_MS } == true
                if (isRecentTap) {
                    trigger = NavigationTrigger.USER_TAP
                    // Setting this back to true lets a fresh tap re-enable app-opening after an
                    // earlier link tap disabled it, so the redirects that follow the tap still get
                    // a REDIRECT trigger.
                    externalOpenAllowed = true
                } else {
                    // No recent tap with a gesture: later navigations may not open apps.
                    externalOpenAllowed = false
                }
            }
        }
        // A null trigger limits handleNavigation to loading or cancelling; a non-null one lets
        // Allow and Store decisions first try onAppUrl.
        val handled = handleNavigation(
            url,
            "mainFrame gesture=${request.hasGesture()} redirect=$isRedirect app_check=${trigger != null}",
            trigger,
            request.hasGesture()
        )
        // Only a navigation the WebView loads becomes the main-frame URL and clears the
        // last error URL.
        if (!handled) {
            mainFrameUrl = url
            lastErrorUrl = null
        }
        return handled
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL returns false and leaves the WebView to load as it would.
        val target = url ?: return false
        // This callback carries no gesture context, so no app-opening trigger is inferred.
        val handled = handleNavigation(
            target, "legacy", navTrigger = null, hasGesture = false
        )
        // As on the main-frame path, a navigation the WebView loads becomes the main-frame URL.
        if (!handled) {
            mainFrameUrl = target
            lastErrorUrl = null
        }
        return handled
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger.d("EmbeddedBrowser", "[page] started ${UrlUtils.redactUrl(url)}")
        listener.loadFailed = false // this load attempt has no error yet
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger.d("EmbeddedBrowser", "[page] finished ${UrlUtils.redactUrl(url)}")
        listener.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures are reported; subresource failures are ignored.
        if (request?.isForMainFrame != true) return
        // Skip a URL whose error was already reported.
        if (request.url.toString() == lastErrorUrl) return
        // lastErrorUrl is assigned only in onReceivedSslError, so the check above drops a later
        // error for a URL whose SSL error was already shown.
        val description = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            "${error?.errorCode}: ${error?.description}"
        } else {
            "main frame load error"
        }
        Logger.d("EmbeddedBrowser", "[page] main-frame error $description url=${UrlUtils.redactUrl(request.url.toString())}")
        // WebResourceError fields are read only on API 23+, matching the description branch;
        // otherwise onLoadError gets a null code.
        val errorCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) error?.errorCode else null
        listener.onLoadError(request.url.toString(), errorCode)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Below API 23 there is no request to test for the main frame, so any failing URL is
        // reported unless it equals lastErrorUrl; a null URL is dropped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) return // handled above
        val url = failingUrl ?: return
        if (url == lastErrorUrl) return
        Logger.d("EmbeddedBrowser", "[page] main-frame error $errorCode: $description url=${UrlUtils.redactUrl(url)}")
        listener.onLoadError(url, errorCode)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Certificate errors are never bypassed.
        handler?.cancel()
        // cancel() runs before the null checks, so an error without a URL or for another URL is
        // still refused.
        val failingUrl = error?.url ?: return
        // Only an error for the current main-frame URL is shown as a load failure (-11).
        if (failingUrl != mainFrameUrl) return
        Logger.d("EmbeddedBrowser", "[page] main-frame ssl error primary=${error?.primaryError} url=${UrlUtils.redactUrl(failingUrl)}")
        // Recording the URL makes any later onReceivedError for it a no-op until a new main-frame
        // load or startPageLoad clears it.
        lastErrorUrl = failingUrl
        listener.onLoadError(failingUrl, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        Logger.w("EmbeddedBrowser", "render process gone")
        // Metrics are logged only while a request is attached, but the browser always closes with
        // the reason render_process_gone.
        val pending = listener.request
        if (pending != null) {
            EmbeddedBrowserMetrics.logError(
                Sdk.SDKError.Reason.EMBEDDED_BROWSER_NAVIGATION_FAILED,
                pending.source,
                pending.logEntry,
                "reason=render_process_gone;first_page=${!listener.firstPageLoaded}"
            )
        }
        listener.closeReason = "render_process_gone"
        listener.finish()
        // Must return true: returning false kills the host APP process.
        return true
    }

    // Returns true when the WebView must not load the URL, because an app or store handled it or
    // the navigation was cancelled, and false to let it load. logLabel only goes into the log;
    // navTrigger is what enables the app attempt.
    private fun handleNavigation(url: String, logLabel: String, navTrigger: NavigationTrigger?, hasGesture: Boolean): Boolean {
        val decision = UrlUtils.checkUrlPolicy(url, policy)
        Logger.d("EmbeddedBrowser", "[nav] $logLabel decision=${decision.javaClass.simpleName} url=${UrlUtils.redactUrl(url)}")
        when (decision) {
            // Loads in the WebView unless a click-time trigger lets the URL open an app.
            is AllowDecision -> {
                if (navTrigger == null || !listener.onAppUrl(url, navTrigger)) return false
            }
            is BlockDecision -> {
                // Non-http(s) navigations never load in the WebView; a custom scheme may
                // still open an app while app-opening is allowed.
                if (externalOpenAllowed && UrlHelper.hasCustomScheme(url)) listener.onCustomScheme(hasGesture, url)
                // The result of onCustomScheme is not used: the navigation is cancelled
                // whether or not an app opened.
                Logger.d("EmbeddedBrowser", "non-http(s) navigation cancelled")
                return true
            }
            is StoreDecision -> {
                // Before the page is shown, a store URL is treated like an allowed URL: an app
                // attempt when a trigger exists, else loaded. Once shown, onStoreUrl's answer
                // is returned directly.
                if (!listener.isPageShown) {
                    if (navTrigger == null || !listener.onAppUrl(url, navTrigger)) return false
                } else {
                    return listener.onStoreUrl(url)
                }
            }
        }
        // Reached only when onAppUrl returned true for an Allow or Store decision.
        return true
    }

    private companion object {
        // Time window after a tap during which a navigation counts as click-initiated.
        const val TAP_WINDOW_MS = 1_000L
    }
}

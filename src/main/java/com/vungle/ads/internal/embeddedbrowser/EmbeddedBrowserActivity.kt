/*
 * Shows a web page in a full-screen activity with a navigation bar, tracks the session with
 * metrics, and hands app, custom-scheme and store links to other apps. onCreate takes one pending
 * request from EmbeddedBrowserManager, builds the WebView and all views in code, and loads the
 * request URL. If no request is pending or no WebView can be made, it finishes at once; in the
 * second case it first tries to open the URL outside the browser. NavigationWebViewClient calls
 * back through BrowserListener: onUrlChanged, onPageFinished and onLoadError update the bar and
 * the error view, while onAppUrl, onCustomScheme and onStoreUrl decide whether the browser is left
 * or closed. Flags such as presentedReported, firstPageLoaded and finishReported make each session
 * metric fire at most once, and storeHandled with storeUrl track a return from the store so that a
 * blank page then closes the browser.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.vungle.ads.R
import com.vungle.ads.internal.MetricType
import com.vungle.ads.internal.presenter.PlayStoreLauncher
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.ExternalUrlHandler
import com.vungle.ads.internal.util.Logger

/**
 * Full-screen activity that hosts the embedded browser UI: a navigation bar with close, back and
 * forward buttons and the current domain, a single WebView, and an error view with a retry button.
 */
internal class EmbeddedBrowserActivity : Activity(), BrowserListener {
    /**
     * Set in onCreate from the pending launch and null when onCreate finished early; most
     * callbacks return early or return false while it is null.
     */
    override var request: BrowserRequest? = null
    /**
     * Null before onCreate assigns it, when the factory failed, and after onDestroy, so every use
     * goes through a null-safe call.
     */
    private var webView: WebView? = null
    /**
     * Receives tap times from the touch and key listeners, and startPageLoad is called on it
     * before every loadUrl in this class.
     */
    private var pageTracker: NavigationWebViewClient? = null
    /**
     * Set to true in onPageFinished below API 23 when a load ends without an error; onAppUrl and
     * onCustomScheme use it to decide whether the browser stays open.
     */
    override var pageShown = false
    private lateinit var backButton: ImageView
    private lateinit var forwardButton: ImageView
    private lateinit var domainLabel: TextView
    private lateinit var errorView: LinearLayout
    private lateinit var tryAgainButton: TextView
    /**
     * URL of the last failed main-frame load; Try again reloads it, or the request URL when no
     * load has failed yet.
     */
    private var retryUrl: String? = null
    /**
     * Set by onLoadError; once set, onPageFinished neither marks the page as shown nor logs it as
     * the first page.
     */
    override var loadFailed = false
    /**
     * Store URL last handled by onStoreUrl; its next onPageFinished is skipped once and the field
     * is then cleared.
     */
    private var pendingInstallUrl: String? = null
    /**
     * True after onStoreUrl sent a URL to the store; onResume then checks whether the WebView was
     * left on a blank page.
     */
    private var storeHandled = false
    /**
     * Page URL seen on return from the store. A later about:blank finish closes the browser, and
     * navigating to any other real URL clears this field and storeHandled.
     */
    private var storeUrl: String? = null
    /**
     * Started on the first qualifying onResume and stopped in finish, so the reported duration
     * covers only the presented session.
     */
    private val sessionDurationMetric = MetricType(Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_SESSION_DURATION_MS)
    /**
     * Makes the PRESENTED metric and the timer start happen on the first resume only; finish
     * reports a duration only when this is true.
     */
    private var presentedReported = false
    override var firstPageLoaded = false
    private var finishReported = false
    /**
     * Reason written into the session-duration metric; finish uses user when it is still null.
     */
    override var closeReason: String? = null
    /**
     * Held as Any and cast back to OnBackInvokedCallback only under the API 33 check in onDestroy.
     */
    private var backCallback: Any? = null

    override val isPageShown: Boolean get() = pageShown

    companion object {
        // Creates the browser's WebView.
        internal var webViewFactory: (Context) -> WebView = { context -> WebView(context) }

        /**
         * Key releases that count as a confirm press; they are recorded as a tap in the same way
         * as a touch-up.
         */
        private val confirmKeyCodes = setOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER)

        /**
         * Both listeners return false, so the WebView still handles the touch or key itself; they
         * only record the time of a touch-up or a confirm-key release on the page tracker.
         */
        private fun WebView.bindWebViewListeners(activity: EmbeddedBrowserActivity) {
            setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    activity.pageTracker?.recordTapTime()
                }
                false
            }
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode in confirmKeyCodes) {
                    activity.pageTracker?.recordTapTime()
                }
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no pending request there is nothing to show, so the activity closes before any view
        // is built.
        val pendingRequest = EmbeddedBrowserManager.takePendingLaunch()
        if (pendingRequest == null) {
            Logger.w("EmbeddedBrowser", "no pending request, finishing")
            finish()
            return
        }
        request = pendingRequest
        // Registers this instance with the manager; onDestroy clears it again through
        // clearActivity.
        EmbeddedBrowserManager.attachActivity(this)
        requestedOrientation = pendingRequest.requestedOrientation

        // Any Throwable from the factory is caught. It is logged as a presentation failure with
        // outcome presentation_failed, and the URL is then handled outside the browser.
        val wv = try {
            webViewFactory.invoke(this)
        } catch (error: Throwable) {
            Logger.d("EmbeddedBrowser", "WebView unavailable", error)
            EmbeddedBrowserMetrics.logError(
                Sdk.SDKError.Reason.EMBEDDED_BROWSER_PRESENTATION_FAILED,
                pendingRequest.source,
                pendingRequest.logEntry,
                "reason=webview_unavailable",
            )
            EmbeddedBrowserMetrics.logFallback(
                pendingRequest.source,
                pendingRequest.logEntry,
                "presentation_failed",
            )
            // The URL goes to ExternalUrlHandler with fallback to a browser allowed. onAppOpened
            // fires only when it reports an app was opened, and the activity finishes in either
            // case.
            val openedApp = ExternalUrlHandler.handleExternalUrl(
                activity = null,
                context = this,
                url = pendingRequest.url,
                logEntry = pendingRequest.logEntry,
                fallbackToBrowser = true,
            )
            if (openedApp) {
                pendingRequest.onAppOpened?.invoke()
            }
            finish()
            return
        }

        webView = wv
        wv.tag = "VungleEmbeddedBrowserWebView"

        // JavaScript and DOM storage are enabled; file and content access are disabled.
        val settings = wv.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = false
        settings.allowFileAccess = false

        // The client receives the request's policy and this activity as its listener; its
        // callbacks drive all the BrowserListener methods below.
        val navClient = NavigationWebViewClient(pendingRequest.policy, this)
        pageTracker = navClient
        wv.webViewClient = navClient
        wv.webChromeClient = WebChromeClient()
        wv.bindWebViewListeners(this)
        // Downloads are blocked: the request is only reported and logged.
        wv.setDownloadListener { url, _, _, _, _ -> blockDownload(url) }

        // The vertical root holds a 50 dp navigation bar on top and a content frame that fills the
        // remaining height through weight 1.
        val rootLayout = LinearLayout(this)
        rootLayout.orientation = LinearLayout.VERTICAL
        rootLayout.setBackgroundColor(BROWSER_BACKGROUND_COLOR)

        val navBar = LinearLayout(this)
        navBar.orientation = LinearLayout.HORIZONTAL
        navBar.gravity = Gravity.CENTER_VERTICAL
        navBar.setBackgroundColor(BROWSER_BACKGROUND_COLOR)
        navBar.tag = "VungleEmbeddedBrowserNavigationBar"

        // Back and forward act only when the WebView has history in that direction, so a tap on a
        // stale enabled button does nothing.
        val closeButton = createToolbarButton(R.drawable.liftoff_eb_ic_close, "Close") { finish() }
        backButton = createToolbarButton(R.drawable.liftoff_eb_ic_back, "Back") { if (wv.canGoBack()) wv.goBack() }
        forwardButton = createToolbarButton(R.drawable.liftoff_eb_ic_forward, "Forward") { if (wv.canGoForward()) wv.goForward() }
        domainLabel = TextView(this).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            textSize = 16f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextColor(Color.BLACK)
            tag = "VungleEmbeddedBrowserDomain"
        }

        // Bar order is close, then the domain label stretched by weight 1 with a 4 dp start
        // margin, then back and forward, with each button 48 by 48 dp.
        navBar.addView(closeButton, dpToPx(48), dpToPx(48))
        val domainParams = LinearLayout.LayoutParams(0, dpToPx(48), 1f)
        domainParams.marginStart = dpToPx(4)
        navBar.addView(domainLabel, domainParams)
        navBar.addView(backButton, dpToPx(48), dpToPx(48))
        navBar.addView(forwardButton, dpToPx(48), dpToPx(48))

        errorView = createErrorView()

        // The error view is added after the WebView in the same FrameLayout, so when visible it
        // covers the page; because it is clickable, it also takes taps that would otherwise reach
        // the page.
        val content = FrameLayout(this)
        content.setBackgroundColor(Color.WHITE)
        content.addView(wv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        content.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        rootLayout.addView(navBar, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50))
        rootLayout.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        setContentView(rootLayout)
        // OnBackInvokedDispatcher exists only from API 33; below that, onBackPressed handles back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerBackCallback()
        }
        configureSystemBars(rootLayout)

        // Shows the host of the request URL before any page reports back; a null or unparsable
        // URL, or one without a host, leaves the label empty.
        val initialHost = pendingRequest.url?.let { runCatching { Uri.parse(it) }.getOrNull() }?.host.orEmpty()
        domainLabel.text = initialHost
        // Both arrows start disabled and dimmed until onPageFinished reads the WebView history.
        updateNavButtons(back = false, forward = false)

        // The tracker is told about the load before loadUrl starts it, the same order that
        // retryLoad keeps.
        pageTracker?.startPageLoad(pendingRequest.url)
        wv.loadUrl(pendingRequest.url)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView that onPause paused.
        webView?.onResume()
        // On return from the store, a null, empty or about:blank page leaves nothing to show, so
        // the browser closes. Otherwise the current URL is stored so that onPageFinished and
        // onUrlChanged can watch for a blank page later.
        if (storeHandled && !isFinishing) {
            val currentPageUrl = webView?.url
            if (currentPageUrl.isNullOrEmpty() || UrlUtils.isAboutBlank(currentPageUrl)) {
                Logger.d("EmbeddedBrowser", "[close] blank page after the store, closing")
                closeReason = "blank_after_store"
                finish()
                return
            }
            storeUrl = currentPageUrl
        }
        val activeRequest = request ?: return
        // Only the first resume that has a WebView reports PRESENTED and starts the session timer.
        if (webView != null && !presentedReported) {
            presentedReported = true
            sessionDurationMetric.start()
            EmbeddedBrowserMetrics.logMetric(
                Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_PRESENTED,
                activeRequest.source,
                activeRequest.logEntry,
                detail = null,
            )
            return
        }
    }

    override fun onPause() {
        // The WebView is paused before the superclass call, the reverse of the order in onResume.
        webView?.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reports the result code of the store activity started in onStoreUrl as an
        // INLINE_INSTALL_STATUS metric with a fixed status value.
        if (requestCode == REQUEST_CODE_PLAY_STORE) {
            PlayStoreLauncher.reportInlineInstallStatus(3L, request?.logEntry, "onActivityResultCode=$resultCode")
        }
    }

    /**
     * Updates the domain label from the new URL. After a store return, navigating to a real URL
     * other than storeUrl clears the store state, so a later blank page no longer closes the
     * browser; about:blank or the same URL keeps that state.
     */
    override fun onUrlChanged(url: String?) {
        val host = url?.let { runCatching { Uri.parse(it) }.getOrNull() }?.host.orEmpty()
        domainLabel.text = host
        val pendingStoreUrl = storeUrl ?: return
        if (url != null && !UrlUtils.isAboutBlank(url) && !UrlUtils.isSameUrl(url, pendingStoreUrl)) {
            storeHandled = false
            storeUrl = null
        }
    }

    /**
     * Before a page is shown, only URLs that pass isValidHttpUrl are tried in an installed app;
     * after that, UrlHelper.shouldOpenExternal decides under the policy. On success it logs
     * whether the target is the store or the advertiser, fires onAppOpened, and closes the browser
     * only if no page was shown yet. Returns whether the URL was opened outside.
     */
    override fun onAppUrl(url: String, trigger: NavigationTrigger): Boolean {
        val activeRequest = request ?: return false
        val opened = if (pageShown) {
            UrlHelper.shouldOpenExternal(this, url, activeRequest.policy)
        } else {
            UrlUtils.isValidHttpUrl(url) && UrlHelper.openInInstalledApp(this, url)
        }
        if (!opened) {
            return false
        }
        val target = if (UrlHelper.isStoreUrl(url, activeRequest.policy)) Target.STORE else Target.ADVERTISER
        EmbeddedBrowserMetrics.logAppOpened(activeRequest.source, activeRequest.logEntry, trigger, target, pageShown)
        Logger.d("EmbeddedBrowser", "[app] opened from the browser pageShown=$pageShown url=${UrlUtils.redactUrl(url)}")
        activeRequest.onAppOpened?.invoke()
        if (!pageShown) {
            closeReason = "app_opened"
            finish()
        }
        return true
    }

    override fun onPageFinished(url: String?) {
        // A blank page after a store return closes the browser with reason blank_after_store
        // before any other update.
        if (storeUrl != null && url != null && !isFinishing && UrlUtils.isAboutBlank(url)) {
            Logger.d("EmbeddedBrowser", "[close] blank page after the store, closing")
            closeReason = "blank_after_store"
            finish()
            return
        }
        // Refreshes the arrows from the WebView history and re-enables Try again after every
        // finished load.
        webView?.let { updateNavButtons(it.canGoBack(), it.canGoForward()) }
        tryAgainButton.isEnabled = true
        // Below API 23 the page counts as shown once it has finished loading without an error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !loadFailed && !UrlUtils.isSameUrl(url, pendingInstallUrl)) {
            pageShown = true
            hideErrorView()
        }

        val activeRequest = request ?: return
        // The finish of the page that was handed to the store is skipped once and never counts as
        // the first page.
        if (UrlUtils.isSameUrl(url, pendingInstallUrl)) {
            pendingInstallUrl = null
            return
        }
        // The first finish without a failed load and without the activity finishing logs the time
        // since PRESENTED; any later finish skips this.
        if (!firstPageLoaded && !loadFailed && !isFinishing) {
            firstPageLoaded = true
            EmbeddedBrowserMetrics.logFirstPage(
                activeRequest.source,
                activeRequest.logEntry,
                sessionDurationMetric.elapsed(),
            )
            return
        }
    }

    override fun onLoadError(url: String?, errorCode: Int?) {
        // Shows the error view over the page and keeps the failed URL for Try again.
        retryUrl = url
        loadFailed = true
        errorView.visibility = View.VISIBLE
        tryAgainButton.isEnabled = true

        val activeRequest = request ?: return
        // The message adds error_code only when it is known, and first_page is true when no page
        // has finished yet; for example, code -2 before any page gives
        // phase=main_frame;error_code=-2;first_page=true.
        EmbeddedBrowserMetrics.logError(
            Sdk.SDKError.Reason.EMBEDDED_BROWSER_NAVIGATION_FAILED,
            activeRequest.source,
            activeRequest.logEntry,
            "phase=main_frame" + (if (errorCode != null) ";error_code=$errorCode" else "") + ";first_page=${!firstPageLoaded}",
        )
    }

    /**
     * Disabled buttons are dimmed to 30% opacity, and enabled buttons are fully opaque.
     */
    override fun updateNavButtons(back: Boolean, forward: Boolean) {
        backButton.isEnabled = back
        backButton.alpha = if (back) 1f else 0.3f
        forwardButton.isEnabled = forward
        forwardButton.alpha = if (forward) 1f else 0.3f
    }

    /**
     * Each button's tag is a shared prefix followed by its description, so the three buttons get
     * distinct tags.
     */
    private fun createToolbarButton(iconRes: Int, description: String, onClick: () -> Unit): ImageView {
        return ImageView(this).apply {
            setImageResource(iconRes)
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = description
            tag = "VungleEmbeddedBrowser$description"
            isClickable = true
            isFocusable = true
            setOnClickListener { onClick() }
        }
    }

    @Suppress("DocumentExceptions")
    override fun onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is none; on
        // API 33 and above, goBackOrFinish applies the same rule.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every close passes through here. The session duration is reported once, and only if
     * PRESENTED was reported, with closeReason or user as the reason; for example, an app opened
     * before any page was shown gives reason=app_opened.
     */
    override fun finish() {
        val reason = closeReason ?: "user"
        val activeRequest = request
        if (activeRequest != null && !finishReported && presentedReported) {
            finishReported = true
            sessionDurationMetric.stop()
            EmbeddedBrowserMetrics.logMetricType(
                sessionDurationMetric,
                activeRequest.source,
                activeRequest.logEntry,
                "reason=$reason",
            )
        }
        super.finish()
    }

    /**
     * Unregisters the back callback, clears this activity from the manager, then detaches the
     * WebView from its parent before destroying it.
     */
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (backCallback as? OnBackInvokedCallback)?.let {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
            }
        }
        backCallback = null
        EmbeddedBrowserManager.clearActivity(this)
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    /**
     * Passes the URL and the policy's schemeWhitelist to UrlHelper.openCustomScheme. The browser
     * stays open only when a user tap started the navigation and a page is shown; an automatic
     * navigation, or any tap before the page is shown, closes it with reason app_opened.
     */
    override fun onCustomScheme(userTap: Boolean, url: String): Boolean {
        val activeRequest = request ?: return false
        val opened = UrlHelper.openCustomScheme(this, url, activeRequest.policy.schemeWhitelist)
        if (!opened) {
            return false
        }
        EmbeddedBrowserMetrics.logAppOpened(
            activeRequest.source,
            activeRequest.logEntry,
            NavigationTrigger.CUSTOM_SCHEME,
            Target.ADVERTISER,
            pageShown,
        )
        val keepBrowserOpen = userTap && pageShown
        Logger.d("EmbeddedBrowser", "[app] custom scheme opened an installed app userTap=$userTap pageShown=$pageShown")
        activeRequest.onAppOpened?.invoke()
        if (!keepBrowserOpen) {
            closeReason = "app_opened"
            finish()
        }
        return true
    }

    /**
     * Tries an inline install first and falls back to opening the store app.
     * Returns whether the URL was handled.
     */
    override fun onStoreUrl(url: String): Boolean {
        // A finishing activity reports the URL as handled without acting on it.
        if (isFinishing) {
            return true
        }
        val activeRequest = request
        val inlineInstallUrl = activeRequest?.policy?.iiUrl
        var inlineInstallStarted = false
        // Inline install runs only when the policy has an inlineInstallUrl. A missing store app or
        // a launch exception logs status 2 and an inline_install store failure, and the plain
        // store fallback is then tried.
        if (activeRequest != null && inlineInstallUrl != null) {
            val intent = PlayStoreLauncher.createIntent(this, inlineInstallUrl)
            if (!PlayStoreLauncher.canLaunch(this, intent)) {
                PlayStoreLauncher.reportInlineInstallStatus(PlayStoreLauncher.STATUS_ERROR, activeRequest.logEntry, "message: play store not installed")
                reportStoreFailure(activeRequest, "play_not_installed", "inline_install")
            } else {
                val launchError = runCatching { startActivityForResult(intent, REQUEST_CODE_PLAY_STORE) }.exceptionOrNull()
                if (launchError == null) {
                    PlayStoreLauncher.reportInlineInstallLaunched(activeRequest.logEntry)
                    EmbeddedBrowserMetrics.logMetric(
                        Sdk.SDKMetric.SDKMetricType.EMBEDDED_BROWSER_STORE_PRESENTED,
                        activeRequest.source,
                        activeRequest.logEntry,
                        "mode=inline_install",
                    )
                    activeRequest.onAppOpened?.invoke()
                    inlineInstallStarted = true
                } else {
                    PlayStoreLauncher.reportInlineInstallStatus(
                        PlayStoreLauncher.STATUS_ERROR,
                        activeRequest.logEntry,
                        "message: ${launchError.javaClass.simpleName}",
                    )
                    reportStoreFailure(activeRequest, "launch_failed", "inline_install")
                }
            }
        }
        // The fallback is skipped when inline install started. On success, the page finish for
        // this URL is skipped once, storeHandled arms the blank-page check on the next resume, and
        // storeUrl is reset so that onResume can fill it.
        val handled = inlineInstallStarted || openStoreFallback(url)
        Logger.d("EmbeddedBrowser", "[store] match handled=$handled url=${UrlUtils.redactUrl(url)}")
        if (handled) {
            pendingInstallUrl = url
            storeHandled = true
            storeUrl = null
        }
        return handled
    }

    private fun openStoreFallback(url: String): Boolean {
        // URLs the policy does not treat as store URLs return false and stay in the browser.
        // Failures for store URLs are reported with mode app_store, and a successful launch logs
        // STORE_FALLBACK and fires onAppOpened.
        val policy = request?.policy ?: return false
        if (!UrlHelper.isStoreUrl(url, policy)) {
            Logger.d("EmbeddedBrowser", "[store] matched URL is not a store URL, loading it in the browser")
            return false
        }
        val intent = PlayStoreLauncher.createIntent(this, url)
        if (!PlayStoreLauncher.canLaunch(this, intent)) {
            request?.let { reportStoreFailure(it, "play_not_installed", "app_store") }
            return false
        }
        val opened = runCatching { startActivity(intent) }.isSuccess
        Logger.d("EmbeddedBrowser", "[store] fallback to the Google Play App opened=$opened")
        if (!opened) {
            request?.let { reportStoreFailure(it, "launch_failed", "app_store") }
        }
        if (opened) {
            request?.let {
                EmbeddedBrowserMetrics.logAppOpened(it.source, it.logEntry, NavigationTrigger.STORE_FALLBACK, Target.STORE, pageShown)
            }
            request?.onAppOpened?.invoke()
        }
        return opened
    }

    /**
     * The message puts mode before reason, for example mode=inline_install;reason=launch_failed.
     */
    private fun reportStoreFailure(request: BrowserRequest, reason: String, mode: String) {
        EmbeddedBrowserMetrics.logError(
            Sdk.SDKError.Reason.EMBEDDED_BROWSER_STORE_PRESENTATION_FAILED,
            request.source,
            request.logEntry,
            "mode=$mode;reason=$reason",
        )
    }

    private fun blockDownload(url: String?) {
        // Nothing is downloaded in any case; without a request, the blocked download is not even
        // logged.
        val activeRequest = request ?: return
        EmbeddedBrowserMetrics.logDownloadBlocked(activeRequest.source, activeRequest.logEntry)
        Logger.d("EmbeddedBrowser", "[download] blocked url=${UrlUtils.redactUrl(url)}")
    }

    /**
     * Truncates rather than rounds: 50 dp at density 2.625 gives 131.25, so 131 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun configureSystemBars(rootLayout: LinearLayout) {
        // Draws edge to edge, with light status-bar icons from API 23 and a transparent navigation
        // bar with light icons from API 26.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = BROWSER_BACKGROUND_COLOR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.navigationBarColor = Color.TRANSPARENT
            }
            val insetsController = WindowCompat.getInsetsController(window, rootLayout)
            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }
        // Pads the root by the system bar, cutout and keyboard insets so the bar and page stay
        // clear of them; the insets are then consumed, so child views receive none.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            val systemBarsAndCutout = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
                    or WindowInsetsCompat.Type.ime(),
            )
            view.setPadding(
                systemBarsAndCutout.left,
                systemBarsAndCutout.top,
                systemBarsAndCutout.right,
                systemBarsAndCutout.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    @Suppress("DEPRECATION")
    private fun createErrorView(): LinearLayout {
        // The icon is skipped by accessibility services, and the title text carries the message.
        val errorIcon = ImageView(this).apply {
            setImageResource(R.drawable.liftoff_eb_ic_error)
            tag = "VungleEmbeddedBrowserErrorIcon"
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val errorText = TextView(this).apply {
            text = "Page not loading"
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(Color.BLACK)
            tag = "VungleEmbeddedBrowserErrorTitle"
        }
        // Try again reloads through retryLoad; onPageFinished, onLoadError and hideErrorView
        // enable it again.
        tryAgainButton = TextView(this).apply {
            text = "Try again"
            contentDescription = "Try again"
            gravity = Gravity.CENTER
            isClickable = true
            isFocusable = true
            maxLines = 1
            textSize = 14f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                setColor(TRY_AGAIN_BACKGROUND_COLOR)
                setStroke(dpToPx(1), Color.BLACK)
                cornerRadius = dpToPx(4).toFloat()
            }
            tag = "VungleEmbeddedBrowserTryAgain"
            setOnClickListener { retryLoad() }
        }
        // Starts as GONE; onLoadError shows it, and hideErrorView hides it after a successful load
        // below API 23.
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            visibility = View.GONE
            setBackgroundColor(Color.WHITE)
            isClickable = true
            tag = "VungleEmbeddedBrowserErrorView"
            addView(errorIcon, LinearLayout.LayoutParams(dpToPx(34), dpToPx(34)))
            addView(errorText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPx(7)
            })
            addView(tryAgainButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(32)).apply {
                topMargin = dpToPx(14)
            })
            // Minimum width and side padding are set after the button is added, giving at least 83
            // dp with 12 dp on each side.
            tryAgainButton.minWidth = dpToPx(83)
            tryAgainButton.setPadding(dpToPx(12), 0, dpToPx(12), 0)
        }
    }

    override fun hideErrorView() {
        errorView.visibility = View.GONE
        tryAgainButton.isEnabled = true
    }

    private fun retryLoad() {
        // Falls back to the request URL, and does nothing when both URLs are null. Try again stays
        // disabled until the next page finish or error, so repeated taps do not start several
        // loads.
        val urlToRetry = retryUrl ?: request?.url ?: return
        tryAgainButton.isEnabled = false
        pageTracker?.startPageLoad(urlToRetry)
        webView?.loadUrl(urlToRetry)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun registerBackCallback() {
        // Kept in backCallback so that onDestroy can unregister the same instance.
        val callback = OnBackInvokedCallback { goBackOrFinish() }
        backCallback = callback
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
    }

    /**
     * With no WebView or no back history, the activity finishes and the session metric is reported
     * with reason user.
     */
    private fun goBackOrFinish() {
        val handledInWebView = webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                true
            } else {
                false
            }
        } == true
        if (!handledInWebView) {
            finish()
        }
    }
}

/**
 * Links the startActivityForResult call in onStoreUrl to the check in onActivityResult.
 */
private const val REQUEST_CODE_PLAY_STORE = 2001

/**
 * Shared by the root, the navigation bar and the status bar, so they appear as one surface.
 */
private val BROWSER_BACKGROUND_COLOR = 0xFFF9F9F9.toInt()
private val TRY_AGAIN_BACKGROUND_COLOR = 0xFF6750A4.toInt()

/*
 * Exercises NavigationWebViewClient by calling its callbacks directly and reading the started
 * intents and the recorded analytics. open launches the browser with a policy and takes the
 * WebView and its client from the view tree. tap sends a touch-up to the WebView, advance moves
 * the main looper clock, and navigate asks shouldOverrideUrlLoading about a request built by
 * BrowserTestSupport. A true result means the client handled or cancelled the URL; false means the
 * WebView loads it. The tests cover the one-second tap window for app links, the custom scheme
 * whitelist, store handoff, and the events that close the browser with a recorded reason.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebResourceError
import android.webkit.WebView
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.installViewer
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.openBrowser
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.policy
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.request
import com.vungle.ads.internal.recordedAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * Counts onAppOpened calls across every open in a test, including after
     * BrowserTestSupport.reset, which does not touch this field.
     */
    private var appOpened = 0
    private lateinit var controller: ActivityController<EmbeddedBrowserActivity>
    /**
     * A getter, so it follows the new controller whenever open is called again.
     */
    private val activity get() = controller.get()
    private lateinit var webView: WebView
    private lateinit var client: NavigationWebViewClient

    @Before
    fun setUp() = BrowserTestSupport.reset()

    private fun open(policy: EmbeddedBrowserPolicy = policy()) {
        controller = openBrowser(policy = policy, onAppOpened = { appOpened++ })
        webView = activity.window.decorView.findViewWithTag("VungleEmbeddedBrowserWebView")
        client = shadowOf(webView).webViewClient as NavigationWebViewClient
    }

    private fun tap() {
        // A single ACTION_UP marks a user tap. The tests then time the one-second window from it
        // with advance.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * Robolectric's main looper is paused, so idleFor moves the clock forward by ms and runs
     * whatever falls due.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun navigate(url: String, gesture: Boolean = false, redirect: Boolean = false, mainFrame: Boolean = true) =
        client.shouldOverrideUrlLoading(webView, request(url, mainFrame, gesture, redirect))

    /**
     * Takes the reason from the only session-duration metric, so "...reason=app_opened ..." gives
     * app_opened. single() fails if the session ended more than once or not at all.
     */
    private fun closeReason() = recordedAnalytics("metric EMBEDDED_BROWSER_SESSION_DURATION_MS ").single().substringAfter("reason=").substringBefore(" ")

    @Test
    fun tappedLinkToAnInstalledAppOpensItAndCloses() {
        // Registers an app for https links on apps.example, so such URLs resolve to it instead of
        // to a browser.
        installViewer("com.advertiser", "https", "apps.example")
        open()
        tap()
        // A tapped link is handled by starting the app with that URL. It records trigger=user_tap
        // and target=advertiser, with page_shown=false because no page has been committed yet.
        assertTrue(navigate("https://apps.example/offer", gesture = true))

        assertEquals("https://apps.example/offer", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_APP_OPENED ").single().contains("trigger=user_tap;target=advertiser;page_shown=false"))
        assertEquals(1, appOpened)
        assertTrue(activity.isFinishing)
        assertEquals("app_opened", closeReason())
    }

    @Test
    fun tapWindowAndRedirectsDecideWhoMayOpenApps() {
        installViewer("com.advertiser", "https", "apps.example")
        open()
        // A redirect right after the page load may open an app.
        assertTrue(navigate("https://apps.example/r", redirect = true))
        // Reset before reopening so that the second session starts from fresh shared state.
        // appOpened is not reset, so the redirect above and the in-time gesture below add up to 2.
        BrowserTestSupport.reset()
        open()
        tap()
        advance(1_001)
        // A gesture past the 1 s window loads in the WebView, and the redirects that follow it may not open apps.
        assertFalse(navigate("https://apps.example/late", gesture = true))
        assertFalse(navigate("https://apps.example/r", redirect = true))
        // A new tap with exactly 1000 ms elapsed is still inside the window, so the bound is
        // inclusive.
        tap()
        advance(1_000)
        assertTrue(navigate("https://apps.example/in-time", gesture = true))
        assertEquals(2, appOpened)
    }

    @Test
    fun customSchemesOpenOnlyWhenWhitelisted() {
        installViewer("com.social", "fb")
        installViewer("com.other", "other")
        open(policy(schemes = setOf("fb")))
        // Committing the landing page marks a page as shown, so later app opens report
        // page_shown=true.
        client.onPageCommitVisible(webView, "https://advertiser.example/landing")

        tap()
        // "other" is installed but not whitelisted. The client still returns true, cancelling the
        // load, and starts nothing.
        assertTrue(navigate("other://x", gesture = true))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(navigate("fb://page", gesture = true))
        assertEquals("fb://page", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_APP_OPENED ").single().contains("trigger=custom_scheme;target=advertiser;page_shown=true"))
        // A user tap on a shown page keeps the browser.
        assertFalse(activity.isFinishing)
        // Without a tap, the custom scheme is only cancelled.
        advance(2_000)
        // The 2000 ms advance above has closed the earlier tap's window, so this untapped
        // navigation counts as having no tap.
        assertTrue(navigate("fb://again", gesture = false))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storeUrlFallsBackToTheStoreAndBlankPageThenCloses() {
        installViewer("com.android.vending", "https", "play.google.com")
        open(policy(storeViewPattern = "/store/apps/"))
        val storeUrl = "https://play.google.com/store/apps/details?id=com.game"
        // Before any page is shown, a store URL without a tap loads in the WebView.
        assertFalse(navigate(storeUrl))

        client.onPageCommitVisible(webView, "https://advertiser.example/landing")
        // Once a page is visible, the same untapped store URL is taken over and sent to the store
        // package, with trigger=store_fallback and target=store.
        assertTrue(navigate(storeUrl))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertEquals(storeUrl, store.dataString)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_APP_OPENED ").single().contains("trigger=store_fallback;target=store;page_shown=true"))
        assertEquals(1, appOpened)

        // Returning from the store only resumes the activity. The close comes when the WebView
        // later finishes about:blank, recorded as blank_after_store.
        controller.pause().resume()
        assertFalse(activity.isFinishing)
        client.onPageFinished(webView, "about:blank")
        assertTrue(activity.isFinishing)
        assertEquals("blank_after_store", closeReason())
    }

    @Test
    fun storeUrlUsesInlineInstallWhenThePolicyHasIt() {
        installViewer("com.android.vending", "https", "play.google.com")
        // With an iiUrl in the policy, the store URL is swapped for the iiUrl, started for result,
        // and reported with mode=inline_install.
        open(policy(storeViewPattern = "/store/apps/", iiUrl = "https://play.google.com/d?id=com.game"))
        client.onPageCommitVisible(webView, "https://advertiser.example/landing")

        assertTrue(navigate("https://play.google.com/store/apps/details?id=com.game"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("https://play.google.com/d?id=com.game", started.intent.dataString)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_STORE_PRESENTED ").single().contains("mode=inline_install"))
        assertTrue(recordedAnalytics("metric INLINE_INSTALL_STATUS ").single().startsWith("metric INLINE_INSTALL_STATUS value=1 "))
        assertEquals(1, appOpened)
    }

    @Test
    fun sslErrorIsShownOnceForTheMainFrame() {
        open()
        val landing = "https://advertiser.example/landing"
        // The deprecated four-string constructor only supplies a certificate so that an SslError
        // can be built.
        val certificate = @Suppress("DEPRECATION") SslCertificate("a", "b", "c", "d")
        // An SSL error whose URL is not the main frame's records nothing.
        client.onReceivedSslError(webView, null, SslError(SslError.SSL_UNTRUSTED, certificate, "https://cdn.example/x.js"))
        assertTrue(recordedAnalytics("error EMBEDDED_BROWSER_NAVIGATION_FAILED ").isEmpty())

        // The main-frame SSL error is recorded with code -11. The later onReceivedError for the
        // same URL with -6 adds no second NAVIGATION_FAILED line.
        client.onReceivedSslError(webView, null, SslError(SslError.SSL_UNTRUSTED, certificate, landing))
        client.onReceivedError(webView, request(landing), object : WebResourceError() {
            override fun getErrorCode() = -6
            override fun getDescription() = "connect"
        })
        assertTrue(recordedAnalytics("error EMBEDDED_BROWSER_NAVIGATION_FAILED ").single().contains("error_code=-11;first_page=true"))
    }

    @Test
    fun firstPageIsReportedOnceAndRenderProcessGoneCloses() {
        open()
        // Moving the clock 250 ms before the first finish makes the FIRST_PAGE value at least 250.
        advance(250)
        client.onPageFinished(webView, "https://advertiser.example/landing")
        // A second finished page does not record FIRST_PAGE again.
        client.onPageFinished(webView, "https://advertiser.example/next")
        val firstPageMs = recordedAnalytics("metric EMBEDDED_BROWSER_FIRST_PAGE ").single().substringAfter("value=").substringBefore(" ")
        assertTrue(firstPageMs.toLong() >= 250)

        // Returning true means the client handled the crash. It records an error with
        // first_page=false, a page having already finished, and closes with render_process_gone.
        assertTrue(client.onRenderProcessGone(webView, null))
        assertTrue(recordedAnalytics("error EMBEDDED_BROWSER_NAVIGATION_FAILED ").single().contains("reason=render_process_gone;first_page=false"))
        assertTrue(activity.isFinishing)
        assertEquals("render_process_gone", closeReason())
    }
}

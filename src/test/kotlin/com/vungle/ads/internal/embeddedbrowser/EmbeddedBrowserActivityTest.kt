/*
 * Drives EmbeddedBrowserActivity under Robolectric and checks its views, its WebView wiring and
 * the analytics it records. Each test resets shared state through BrowserTestSupport.reset and
 * usually starts the activity with openBrowser. It then finds views by their string tags on the
 * decor view and drives WebView callbacks through Robolectric shadows. Analytics are read back
 * from recordedAnalytics as text lines and matched on their leading "metric TYPE " or "error TYPE
 * " prefix. webViewFactory is a static hook, so a test that replaces it relies on tearDown to
 * restore the real WebView constructor.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.content.Intent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.app
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.openBrowser
import com.vungle.ads.internal.recordedAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmbeddedBrowserActivityTest {
    @Before
    fun setUp() = BrowserTestSupport.reset()

    @After
    fun tearDown() {
        // webViewFactory outlives the activity, so without this reset a throwing factory set by
        // one test could leak into later tests.
        EmbeddedBrowserActivity.webViewFactory = { WebView(it) }
    }

    /**
     * Keeps both the metric and the error lines for one event type. The trailing space in each
     * prefix stops a longer type name that starts with the same text from matching too.
     */
    private fun metrics(type: String) = recordedAnalytics().filter { it.startsWith("metric $type ") || it.startsWith("error $type ") }

    @Test
    fun showsBarLoadsUrlAndReportsSession() {
        val activity = openBrowser().get()
        val webView = activity.window.decorView.findViewWithTag<WebView>("VungleEmbeddedBrowserWebView")
        // The request prepared by openBrowser ends up in WebView.loadUrl, while the domain bar
        // shows only the host of that URL.
        assertEquals("https://advertiser.example/landing", shadowOf(webView).lastLoadedUrl)
        assertEquals("advertiser.example", activity.window.decorView.findViewWithTag<TextView>("VungleEmbeddedBrowserDomain").text)
        // On the first page there is no history, so both navigation buttons start disabled and
        // dimmed to 0.3 alpha, but they still carry an icon.
        for (tag in listOf("VungleEmbeddedBrowserBack", "VungleEmbeddedBrowserForward")) {
            val button = activity.window.decorView.findViewWithTag<ImageView>(tag)
            assertFalse(button.isEnabled)
            assertEquals(0.3f, button.alpha)
            assertNotNull(button.drawable)
        }
        // Exactly one presentation is recorded per opened session.
        assertEquals(1, metrics("EMBEDDED_BROWSER_PRESENTED").size)

        // Closing by button finishes the activity and records a single session duration whose
        // message carries source=mraid and reason=user.
        activity.window.decorView.findViewWithTag<View>("VungleEmbeddedBrowserClose").performClick()
        assertTrue(activity.isFinishing)
        assertTrue(metrics("EMBEDDED_BROWSER_SESSION_DURATION_MS").single().contains("message=source=mraid;reason=user"))
    }

    @Test
    fun noPendingRequestFinishesAtOnce() {
        // Launched without a request from openBrowser, the activity has nothing to show. It
        // finishes during setup and records no presentation.
        val activity = Robolectric.buildActivity(EmbeddedBrowserActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(metrics("EMBEDDED_BROWSER_PRESENTED").isEmpty())
    }

    @Test
    fun webViewFailureOpensUrlOutside() {
        // A viewer for https is installed so that the outside ACTION_VIEW fallback resolves. The
        // factory then throws, so the WebView cannot be created.
        BrowserTestSupport.installViewer("com.browser", "https")
        EmbeddedBrowserActivity.webViewFactory = { throw IllegalStateException("no WebView") }
        var appOpened = 0
        val activity = openBrowser(onAppOpened = { appOpened++ }).get()

        assertTrue(activity.isFinishing)
        assertTrue(metrics("EMBEDDED_BROWSER_PRESENTATION_FAILED").single().contains("reason=webview_unavailable"))
        assertTrue(metrics("EMBEDDED_BROWSER_FALLBACK").single().contains("reason=presentation_failed"))
        // The fallback hands the same landing URL to an outside app and counts it once through
        // onAppOpened.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://advertiser.example/landing", opened.dataString)
        assertEquals(1, appOpened)
    }

    @Test
    fun downloadsAreBlocked() {
        val activity = openBrowser().get()
        val webView = activity.window.decorView.findViewWithTag<WebView>("VungleEmbeddedBrowserWebView")
        // An .apk download offered by the page records one block metric and starts no activity, so
        // nothing leaves the browser.
        shadowOf(webView).downloadListener.onDownloadStart("https://advertiser.example/f.apk", "", "", "", 1L)
        assertEquals(1, metrics("EMBEDDED_BROWSER_DOWNLOAD_BLOCKED").size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mainFrameErrorShowsErrorViewAndTryAgainReloads() {
        val activity = openBrowser().get()
        val webView = activity.window.decorView.findViewWithTag<WebView>("VungleEmbeddedBrowserWebView")
        val client = shadowOf(webView).webViewClient
        // A main-frame error on the first page is recorded with phase=main_frame, its error code
        // and first_page=true.
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "host lookup"
        }
        client.onReceivedError(webView, BrowserTestSupport.request("https://advertiser.example/next"), error)

        val errorView = activity.window.decorView.findViewWithTag<View>("VungleEmbeddedBrowserErrorView")
        assertEquals(View.VISIBLE, errorView.visibility)
        assertTrue(
            metrics("EMBEDDED_BROWSER_NAVIGATION_FAILED").single()
                .contains("message=source=mraid;phase=main_frame;error_code=-2;first_page=true"),
        )
        // Try again reloads the URL that failed, not the landing URL.
        activity.window.decorView.findViewWithTag<View>("VungleEmbeddedBrowserTryAgain").performClick()
        assertEquals("https://advertiser.example/next", shadowOf(webView).lastLoadedUrl)

        // The retried page loads: the error view no longer covers it.
        client.onPageStarted(webView, "https://advertiser.example/next", null)
        client.onPageCommitVisible(webView, "https://advertiser.example/next")
        client.onPageFinished(webView, "https://advertiser.example/next")
        assertEquals(View.GONE, errorView.visibility)
    }

    @Test
    fun backWalksHistoryBeforeLeaving() {
        val controller = openBrowser()
        val activity = controller.get()
        val webView = activity.window.decorView.findViewWithTag<WebView>("VungleEmbeddedBrowserWebView")
        // The shadow sets history state directly. With history present, back calls goBack once and
        // the activity stays open. Without history, back finishes it.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Robolectric tests of the click path. They cover ClickHandler.handleClick choosing among a deep
 * link, an installed app, the embedded browser and an outside browser. They also cover
 * EmbeddedBrowserManager.launch: its URL and rule checks, the hop from a background thread, the
 * five-second timeout and owner handling. Each test starts from BrowserTestSupport.reset and reads
 * results three ways: the Activity the host was asked to start, the callbacks in events, and the
 * AnalyticsClient lines in the Robolectric log.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.app.Activity
import android.content.Intent
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.app
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.idleMain
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.logEntry
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.openBrowser
import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.policy
import com.vungle.ads.internal.recordedAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ClickFlowTest {
    /**
     * The callbacks handleClick fired, in order. In these tests "left" follows "click" only when
     * an app outside the SDK took a URL.
     */
    private val events = mutableListOf<String>()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        BrowserTestSupport.reset()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Every click comes from the same host with MRAID as its source, so the metric messages carry
     * source=mraid.
     */
    private fun click(url: String?, resolution: Resolution, deepLink: String? = null) = ClickHandler.handleClick(
        host, url, deepLink, resolution, AdSource.MRAID, logEntry, null, EmbeddedBrowserManager, this,
        onAdClick = { events += "click" }, onAdLeftApplication = { events += "left" },
    )

    @Test
    fun enabledClickOpensEmbeddedBrowserOnce() {
        click("https://advertiser.example/landing", Enabled(policy()))

        val started = shadowOf(host).nextStartedActivity
        assertEquals(EmbeddedBrowserActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("click"), events)
        assertEquals(1, recordedAnalytics("metric EMBEDDED_BROWSER_REQUEST ").size)
        // The pending launch keeps the URL until the browser Activity takes it.
        assertEquals("https://advertiser.example/landing", EmbeddedBrowserManager.pendingLaunch!!.url)

        // While the first launch is pending, a second identical click is dropped: no new Activity,
        // no second click callback and no second REQUEST metric.
        click("https://advertiser.example/landing", Enabled(policy()))
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(listOf("click"), events)
        assertEquals(1, recordedAnalytics("metric EMBEDDED_BROWSER_REQUEST ").size)
    }

    @Test
    fun disabledByConfigOpensUrlOutside() {
        BrowserTestSupport.installViewer("com.browser", "https")
        click("https://advertiser.example/landing", DisabledByConfig)

        // DisabledByConfig still logs REQUEST, then a FALLBACK with reason=disabled_config, and
        // the https viewer installed above takes the URL.
        assertEquals(1, recordedAnalytics("metric EMBEDDED_BROWSER_REQUEST ").size)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_FALLBACK ").single().contains("message=source=mraid;reason=disabled_config"))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://advertiser.example/landing", started.dataString)
        assertEquals(listOf("click", "left"), events)
    }

    @Test
    fun deepLinkTakenByAnAppSkipsTheBrowser() {
        BrowserTestSupport.installViewer("com.advertiser", "advertiser")
        // The deep link is tried first. The advertiser app takes it, so the https URL is never
        // opened and the browser never becomes active.
        click("https://advertiser.example/landing", Enabled(policy()), deepLink = "advertiser://offer")

        assertEquals("advertiser://offer", shadowOf(host).nextStartedActivity.dataString)
        assertEquals(listOf("click", "left"), events)
        assertFalse(EmbeddedBrowserManager.isBrowserActive)
    }

    @Test
    fun installedAppTakesTheClickUrlBeforeTheBrowser() {
        BrowserTestSupport.installViewer("com.advertiser", "https", "apps.example")
        // An app claiming the click URL's host wins over the browser even when the resolution is
        // Enabled. APP_OPENED records page_shown=false because no page was shown.
        click("https://apps.example/offer", Enabled(policy()))

        assertEquals("https://apps.example/offer", shadowOf(host).nextStartedActivity.dataString)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_APP_OPENED ").single().contains("trigger=click_url;target=advertiser;page_shown=false"))
        assertEquals(listOf("click", "left"), events)
        assertFalse(EmbeddedBrowserManager.isBrowserActive)
    }

    @Test
    fun resolutionsLogPerKind() {
        // Disabled gives no policy and writes nothing. Invalid("bad_index") gives no policy but
        // logs three lines in order: REQUEST, the INVALID_INDEX error with the raw reason
        // bad_index, and a FALLBACK whose reason is the fixed invalid_index.
        assertNull(EmbeddedBrowserMetrics.resolvePolicy(Disabled, AdSource.NATIVE, logEntry))
        assertTrue(recordedAnalytics().isEmpty())
        assertNull(EmbeddedBrowserMetrics.resolvePolicy(Invalid("bad_index"), AdSource.NATIVE, logEntry))
        assertEquals(
            listOf(
                "metric EMBEDDED_BROWSER_REQUEST value=0 message=source=native logEntry=$logEntry",
                "error EMBEDDED_BROWSER_INVALID_INDEX message=source=native;reason=bad_index logEntry=$logEntry",
                "metric EMBEDDED_BROWSER_FALLBACK value=0 message=source=native;reason=invalid_index logEntry=$logEntry",
            ),
            recordedAnalytics(),
        )
    }

    @Test
    fun badLandingUrlsAreRefused() {
        val reasons = mapOf("" to "empty_url", "ftp://h" to "invalid_scheme", "https://" to "malformed_url")
        for ((url, reason) in reasons) {
            assertFalse(EmbeddedBrowserManager.launch(host, policy(), AdSource.MRAID, logEntry, this, url, null))
            assertTrue(recordedAnalytics("error EMBEDDED_BROWSER_INVALID_LANDING_URL ").last().contains("reason=$reason"))
        }
        assertEquals(3, recordedAnalytics("metric EMBEDDED_BROWSER_FALLBACK ").count { it.contains("reason=invalid_landing_url") })
        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(EmbeddedBrowserManager.isBrowserActive)
    }

    @Test
    fun storeRuleWithoutInlineInstallUrlIsReported() {
        // A store view pattern with no inline-install URL is reported as an invalid store rule
        // with mode=inline_install and reason=missing_ii_url.
        EmbeddedBrowserManager.launch(host, policy(storeViewPattern = "/store/"), AdSource.MRAID, logEntry, this, "https://a.example", null)
        assertTrue(
            recordedAnalytics("error EMBEDDED_BROWSER_INVALID_STORE_RULE ").single()
                .contains("message=source=mraid;mode=inline_install;reason=missing_ii_url"),
        )
    }

    @Test
    fun launchFromBackgroundRunsOnMainThread() {
        val background = Executors.newSingleThreadExecutor()
        // launch runs on a background thread and waits for a task it posted to the main thread.
        // The loop keeps idling the main looper so that task runs and result completes.
        val result = background.submit<Boolean> {
            EmbeddedBrowserManager.launch(host, policy(), AdSource.MRAID, logEntry, this, "https://a.example", null)
        }
        while (!result.isDone) {
            idleMain()
            Thread.sleep(5)
        }
        assertTrue(result.get(1, TimeUnit.SECONDS))
        assertNotNull(shadowOf(host).nextStartedActivity)
        background.shutdown()
    }

    @Test
    fun launchNotTakenWithinFiveSecondsResets() {
        assertTrue(EmbeddedBrowserManager.launch(host, policy(), AdSource.MRAID, logEntry, this, "https://a.example", null))
        // At 4,999 ms the launch is still active. One more millisecond reaches five seconds, and
        // the manager clears the pending launch, the owner and the active flag.
        ShadowLooper.idleMainLooper(4_999, TimeUnit.MILLISECONDS)
        assertTrue(EmbeddedBrowserManager.isBrowserActive)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertFalse(EmbeddedBrowserManager.isBrowserActive)
        assertNull(EmbeddedBrowserManager.pendingLaunch)
        assertNull(EmbeddedBrowserManager.ownerRef)
    }

    @Test
    fun dismissingTheOwnersAdClosesTheBrowser() {
        val owner = Any()
        val activity = openBrowser(owner = owner).get()
        // Registering a different owner leaves the browser open. Registering the owner that
        // launched it finishes the Activity and logs the session duration with
        // reason=ad_dismissed.
        EmbeddedBrowserManager.registerOwner(Any())
        idleMain()
        assertFalse(activity.isFinishing)

        EmbeddedBrowserManager.registerOwner(owner)
        idleMain()
        assertTrue(activity.isFinishing)
        assertTrue(recordedAnalytics("metric EMBEDDED_BROWSER_SESSION_DURATION_MS ").single().contains("reason=ad_dismissed"))
    }

    @Test
    fun releasingTheAdDropsOwnerAndCallbackButKeepsTheBrowser() {
        val owner = Any()
        val activity = openBrowser(owner = owner, onAppOpened = {}).get()
        val open = activity.request!!
        // A second pending launch is set by hand, so the test can see that releasing the owner
        // changes it too.
        val pending = open.copy(url = "https://b.example")
        EmbeddedBrowserManager.pendingLaunch = pending

        EmbeddedBrowserManager.unregisterOwner(owner)
        idleMain()

        // Releasing clears ownerRef and drops onAppOpened from both the open request and the
        // pending launch. The Activity stays open and the manager still references it.
        assertNull(EmbeddedBrowserManager.ownerRef)
        assertEquals(open.copy(onAppOpened = null), activity.request)
        assertEquals(pending.copy(onAppOpened = null), EmbeddedBrowserManager.pendingLaunch)
        assertFalse(activity.isFinishing)
        assertSame(activity, EmbeddedBrowserManager.activityRef!!.get())
    }
}

/*
 * Helpers that drive EmbeddedBrowserManager in Robolectric tests. reset clears the manager's
 * process-wide fields, and installViewer registers fake apps so view intents can resolve.
 * openBrowser goes through launch and builds the Activity it started, and request builds
 * WebResourceRequest stubs. A test that skips reset can see the previous test's pending launch,
 * owner or active flag.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import com.vungle.ads.internal.util.LogEntry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared set-up for the embedded-browser tests: a clean manager, and apps that answer URLs. */
internal object BrowserTestSupport {
    val logEntry = LogEntry("placement-1")
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Only the store view pattern, inline-install URL and schemes can be set; the other two
     * constructor arguments stay null. A given pattern string is compiled to a Regex.
     */
    fun policy(
        storeViewPattern: String? = null,
        iiUrl: String? = null,
        schemes: Set<String> = emptySet(),
    ) = EmbeddedBrowserPolicy(storeViewPattern?.let(::Regex), iiUrl, null, schemes, null)

    /** Resets the manager and makes startActivity fail unless an installed activity takes the intent. */
    fun reset() {
        EmbeddedBrowserManager.pendingLaunch = null
        EmbeddedBrowserManager.activityRef = null
        EmbeddedBrowserManager.ownerRef = null
        EmbeddedBrowserManager.isBrowserActive = false
        // With activity checking on, a URL that no installed app claims makes ExternalUrlHandler
        // return false rather than reporting a start.
        shadowOf(app).checkActivities(true)
    }

    /** Installs an app of [packageName] whose activity views [scheme] URLs, of [host] when given. */
    fun installViewer(packageName: String, scheme: String, host: String? = null) {
        val component = ComponentName(packageName, "$packageName.Main")
        val packageManager = shadowOf(app.packageManager)
        packageManager.addActivityIfNotPresent(component)
        // DEFAULT and BROWSABLE match a link's ACTION_VIEW intent. Without host, the filter takes
        // every URL of the scheme, so ("com.browser", "https") takes all https links, while host
        // "apps.example" takes only that host.
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme(scheme)
            host?.let { addDataAuthority(it, null) }
        })
    }

    /** Launches the browser for [url] as a click would, then starts the Activity it asked for. */
    fun openBrowser(
        url: String = "https://advertiser.example/landing",
        policy: EmbeddedBrowserPolicy = policy(),
        owner: Any = Any(),
        onAppOpened: (() -> Unit)? = null,
    ): ActivityController<EmbeddedBrowserActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // check fails the test at once if launch refuses. launch only asks host to start the
        // browser, so the started intent is read back to build the real Activity.
        check(EmbeddedBrowserManager.launch(host, policy, AdSource.MRAID, logEntry, owner, url, onAppOpened))
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(EmbeddedBrowserActivity::class.java, intent).setup()
    }

    /**
     * Runs the tasks queued on the main looper, such as those MainThread.post added.
     */
    fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each flag feeds its getter, so a test can make a tap (gesture = true), a server redirect
     * (redirect = true) or a subframe load (mainFrame = false).
     */
    fun request(url: String, mainFrame: Boolean = true, gesture: Boolean = false, redirect: Boolean = false) =
        object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = redirect
            override fun hasGesture() = gesture
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
}

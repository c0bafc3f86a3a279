/*
 * Performs one embedded-browser launch as a function object run on the main thread. It validates
 * the click URL and consumes duplicates while a browser is active. Then it publishes the request
 * in EmbeddedBrowserManager's shared fields and starts EmbeddedBrowserActivity. A delayed
 * onLaunchTimeout clears that shared state if pendingLaunch has not been taken by then. Every
 * failure path leaves or restores isBrowserActive, pendingLaunch and ownerRef as inactive, logs an
 * error metric plus a fallback, and returns false so the caller keeps its original click behavior.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry
import com.vungle.ads.internal.util.Logger
import java.lang.ref.WeakReference

/**
 * Launches the embedded browser for a click. Runs on the main thread via
 * [EmbeddedBrowserManager.launch] and reports whether the caller may treat the click
 * as handled.
 */
internal class LaunchBrowserTask(
    private val context: Context,
    private val policy: EmbeddedBrowserPolicy,
    private val source: AdSource,
    private val trackingInfo: LogEntry?,
    private val owner: Any?,
    private val clickUrl: String?,
    private val onAppOpened: (() -> Unit)?
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Validate the landing URL; bad input fails closed (false).
        val invalidReason = UrlUtils.validateUrl(clickUrl)
        // validateUrl returns 0 for an accepted URL, and any other value is a reason code passed
        // to ErrorReasons.describe. Returning here touches no shared state, so a browser already
        // open is unaffected.
        if (invalidReason != 0) {
            Logger.d("EmbeddedBrowser", "[launch] landing url rejected (${ErrorReasons.describe(invalidReason)}), original click behavior: ${UrlUtils.redactUrl(clickUrl)}")
            EmbeddedBrowserMetrics.logError(
                Sdk.SDKError.Reason.EMBEDDED_BROWSER_INVALID_LANDING_URL,
                source,
                trackingInfo,
                "reason=${ErrorReasons.describe(invalidReason)}"
            )
            EmbeddedBrowserMetrics.logFallback(source, trackingInfo, "invalid_landing_url")
            return false
        }

        // A browser is already active: consume the duplicate click without opening
        // another one.
        if (EmbeddedBrowserManager.isBrowserActive) {
            Logger.d("EmbeddedBrowser", "browser already active, duplicate click consumed")
            return true
        }

        EmbeddedBrowserMetrics.reportStoreRuleError(policy, source, trackingInfo)

        val landing = requireNotNull(clickUrl)
        // Orientation of the launching Activity; SCREEN_ORIENTATION_UNSPECIFIED when launched from
        // a non-Activity context.
        val initialOrientation = (context as? Activity)?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Shared state is set before startActivity, so the request is already in place whenever
        // the Activity reads it.
        EmbeddedBrowserManager.pendingLaunch =
            BrowserRequest(landing, policy, trackingInfo, source, initialOrientation, onAppOpened)
        EmbeddedBrowserManager.isBrowserActive = true
        // The owner is held weakly so the launch does not keep it reachable; ReleaseAdAction and
        // clearActivity compare against this reference.
        EmbeddedBrowserManager.ownerRef = owner?.let(::WeakReference)
        val intent = Intent(context, EmbeddedBrowserActivity::class.java)
        // A non-Activity context can start an Activity only in a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            Logger.d("EmbeddedBrowser", "[launch] embedded browser started url=${UrlUtils.redactUrl(clickUrl)} hasIiUrl=${policy.iiUrl != null}")

            // Reset the launch state if the Activity has not taken the pending launch in
            // time; the generation keeps an older timeout from resetting a newer launch.
            val gen = EmbeddedBrowserManager.launchGeneration + 1
            EmbeddedBrowserManager.launchGeneration = gen
            // Example: launch A sets generation 1, and a later launch B sets 2; when A's timeout
            // fires with 1 != 2 it returns without touching B's state. The generation advances
            // only after startActivity succeeds.
            EmbeddedBrowserManager.handler.postDelayed({ onLaunchTimeout(gen) }, LAUNCH_TIMEOUT_MS)
        } catch (t: Throwable) {
            // The Activity could not be started: undo the launch state and report it.
            EmbeddedBrowserManager.pendingLaunch = null
            EmbeddedBrowserManager.isBrowserActive = false
            EmbeddedBrowserManager.ownerRef = null
            Logger.w(
                "EmbeddedBrowser",
                "embedded browser could not be presented: ${t.javaClass.simpleName}"
            )
            EmbeddedBrowserMetrics.logError(
                Sdk.SDKError.Reason.EMBEDDED_BROWSER_PRESENTATION_FAILED,
                source,
                trackingInfo,
                "reason=unavailable_context"
            )
            EmbeddedBrowserMetrics.logFallback(source, trackingInfo, "presentation_failed")
            return false
        }
        return true
    }

    companion object {
        private const val LAUNCH_TIMEOUT_MS = 5_000L

        /**
         * Does nothing if a newer launch started or the pending request was already taken.
         * Otherwise it undoes the launch state, so later clicks are not consumed as duplicates of
         * a browser that never appeared.
         */
        internal fun onLaunchTimeout(launchGen: Int) {
            if (launchGen != EmbeddedBrowserManager.launchGeneration) return
            if (EmbeddedBrowserManager.pendingLaunch == null) return
            EmbeddedBrowserManager.pendingLaunch = null
            EmbeddedBrowserManager.isBrowserActive = false
            EmbeddedBrowserManager.ownerRef = null
            Logger.w("EmbeddedBrowser", "embedded browser did not start within ${LAUNCH_TIMEOUT_MS}ms, state reset")
        }
    }
}

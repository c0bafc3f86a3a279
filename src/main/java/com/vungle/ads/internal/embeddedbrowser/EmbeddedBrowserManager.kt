/*
 * Holds the process-wide state of the single embedded browser and the entry points that change it.
 * launch runs a LaunchBrowserTask on the main thread, blocking a background caller until the task
 * returns. takePendingLaunch hands the published request over once, and attachActivity and
 * clearActivity track the presented Activity and end the active state. Apart from the volatile
 * isBrowserActive, the fields are plain vars changed by work on the main thread.
 */
package com.vungle.ads.internal.embeddedbrowser

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vungle.ads.internal.util.LogEntry
import com.vungle.ads.internal.util.MainThread
import java.lang.ref.WeakReference
import java.util.concurrent.FutureTask

internal object EmbeddedBrowserManager {

    /**
     * The Handler is created on first use of handler and is bound to the main looper.
     */
    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    internal val handler: Handler get() = mainHandler.value

    // The launch waiting for the browser Activity to take it; cleared when the launch
    // fails or times out.
    internal var pendingLaunch: BrowserRequest? = null

    // The presented browser Activity, held weakly; cleared when it is destroyed
    // ([clearActivity]).
    internal var activityRef: WeakReference<EmbeddedBrowserActivity>? = null

    // Owner of the current launch, held weakly; cleared when the owner is released,
    // the Activity is destroyed, or the launch fails or times out.
    internal var ownerRef: WeakReference<Any>? = null

    // Monotonic id of the current launch attempt, so the timeout from a prior
    // launch cannot cancel a later one.
    internal var launchGeneration = 0

    /**
     * True from launch until the browser Activity is destroyed or the launch fails or
     * times out; read off the main thread by the duplicate-click check.
     */
    @Volatile
    var isBrowserActive: Boolean = false

    /**
     * Wraps the task so FutureTask receives a callable with a Boolean result.
     */
    private fun runFunction(function: () -> Boolean): Boolean = function()

    /** Main thread only: returns and clears the pending launch configuration. */
    fun takePendingLaunch(): BrowserRequest? {
        val pending = pendingLaunch
        // Clearing makes the request single-use: a second call returns null, and a pending
        // onLaunchTimeout then sees null and leaves isBrowserActive set.
        pendingLaunch = null
        return pending
    }

    /** Remembers the presented browser Activity. */
    fun attachActivity(activity: EmbeddedBrowserActivity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Called when the browser Activity is destroyed. Matches by identity so a stale
     * Activity cannot clear a live one's state.
     */
    fun clearActivity(activity: EmbeddedBrowserActivity) {
        // A destroyed Activity that is not the current one leaves activityRef, ownerRef and
        // isBrowserActive as they are; pendingLaunch is not touched here.
        if (activityRef?.get() === activity) {
            activityRef = null
            ownerRef = null
            isBrowserActive = false
        }
    }

    /**
     * Launch the embedded browser for [clickUrl].
     *
     * @return whether the caller may treat the click as handled. False when the
     * landing URL is invalid or no browser Activity could be presented.
     */
    fun launch(
        context: Context,
        policy: EmbeddedBrowserPolicy,
        source: AdSource,
        trackingInfo: LogEntry?,
        owner: Any?,
        clickUrl: String?,
        onAppOpened: (() -> Unit)?
    ): Boolean = launchOnMainThread(
        LaunchBrowserTask(context, policy, source, trackingInfo, owner, clickUrl, onAppOpened)
    )

    /** Posts a [DismissAction] for [owner] on the main thread. */
    fun registerOwner(owner: Any) {
        MainThread.post(DismissAction(owner))
    }

    // Releases [owner] on the main thread without closing the open browser.
    fun unregisterOwner(owner: Any) {
        MainThread.post(ReleaseAdAction(owner))
    }

    private fun launchOnMainThread(browserTask: LaunchBrowserTask): Boolean {
        // Already on the main thread: run inline. Posting and blocking in
        // FutureTask.get() here would deadlock, since the main thread cannot run
        // the task while blocked in get().
        if (MainThread.isMainThread()) return browserTask()
        val futureTask = FutureTask { runFunction(browserTask) }
        MainThread.post(TaskRunnable(futureTask))
        // get() blocks the calling background thread until the main thread has run the task. An
        // exception thrown by the task surfaces here wrapped in ExecutionException.
        return futureTask.get()
    }
}

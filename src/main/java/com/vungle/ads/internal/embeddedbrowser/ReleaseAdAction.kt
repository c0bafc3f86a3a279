/*
 * Runs on the main thread after an ad is released. Only when the weakly held owner is this very
 * object does it drop ownerRef and replace the pending and open requests with copies; a different
 * or already collected owner leaves all state untouched, and the browser stays open either way.
 */
package com.vungle.ads.internal.embeddedbrowser

import com.vungle.ads.internal.util.Logger

internal class ReleaseAdAction(
    private val owner: Any
) : () -> Unit {
    override fun invoke() {
        if (EmbeddedBrowserManager.ownerRef?.get() === owner) {
            EmbeddedBrowserManager.ownerRef = null
            // Replace the pending launch and the open browser's request with copies.
            EmbeddedBrowserManager.pendingLaunch = EmbeddedBrowserManager.pendingLaunch?.let(BrowserRequest::copyRequest)
            EmbeddedBrowserManager.activityRef?.get()?.let { activity ->
                activity.request = activity.request?.let(BrowserRequest::copyRequest)
            }
            // The ad was released; the open browser stays for the user.
            Logger.d("EmbeddedBrowser", "[release] ad released, the browser stays open")
        }
    }
}

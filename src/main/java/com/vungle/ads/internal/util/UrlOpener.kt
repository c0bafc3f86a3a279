/*
 * Opens an ad's deep link, else its URL, outside the SDK through ExternalUrlHandler.
 */
package com.vungle.ads.internal.util

import android.app.Activity
import android.content.Context
import com.vungle.ads.internal.ui.AdPresenter

object UrlOpener {
    /** Returns whether an app took [deeplinkUrl] or, failing that, [url]. */
    @Suppress("UNUSED_PARAMETER")
    fun openUrl(
        deeplinkUrl: String?,
        url: String?,
        context: Context,
        logEntry: LogEntry?,
        presenter: AdPresenter?,
        fallbackToBrowser: Boolean,
    ): Boolean = listOfNotNull(deeplinkUrl, url).any {
        ExternalUrlHandler.handleExternalUrl(context as? Activity, context, it, logEntry, fallbackToBrowser)
    }
}

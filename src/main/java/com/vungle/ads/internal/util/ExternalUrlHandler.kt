/*
 * Opens a URL outside the SDK with an ACTION_VIEW intent and reports whether an app took it.
 */
package com.vungle.ads.internal.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.vungle.ads.internal.embeddedbrowser.UrlUtils

object ExternalUrlHandler {
    private const val TAG = "ExternalUrlHandler"

    /**
     * Starts the intent from [activity] when given, else from [context] in a new task. Without
     * [fallbackToBrowser], only a non-browser app may take the URL (API 30 and above).
     */
    fun handleExternalUrl(
        activity: Activity?,
        context: Context,
        url: String?,
        logEntry: LogEntry?,
        fallbackToBrowser: Boolean,
    ): Boolean {
        if (url.isNullOrEmpty()) return false
        val starter = activity ?: context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (starter !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!fallbackToBrowser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        }
        return try {
            starter.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger.d(TAG, "no app opened ${UrlUtils.redactUrl(url)} logEntry=$logEntry")
            false
        } catch (e: Exception) {
            Logger.w(TAG, "opening ${UrlUtils.redactUrl(url)} failed: ${e.javaClass.simpleName} logEntry=$logEntry")
            false
        }
    }
}

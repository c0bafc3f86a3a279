/*
 * Opens store URLs in the Google Play app, as an inline-install overlay where the URL allows it,
 * and reports the inline install's status metrics.
 */
package com.vungle.ads.internal.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.MetricEvent
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry

object PlayStoreLauncher {
    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    /** Status 1: the inline install was launched; 2: it failed. */
    private const val STATUS_LAUNCHED = 1L
    const val STATUS_ERROR = 2L

    fun createIntent(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage(PLAY_STORE_PACKAGE)
            .putExtra("overlay", true)
            .putExtra("callerId", context.packageName)

    /** Whether an installed app takes [intent]. */
    fun canLaunch(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null

    /** Logs INLINE_INSTALL_STATUS with [status], and INLINE_INSTALL_ERROR for the error status. */
    fun reportInlineInstallStatus(status: Long, logEntry: LogEntry?, message: String) {
        val metric = MetricEvent(Sdk.SDKMetric.SDKMetricType.INLINE_INSTALL_STATUS)
        metric.value = status
        AnalyticsClient.logMetric(metric, logEntry, message)
        if (status == STATUS_ERROR) {
            AnalyticsClient.logError(Sdk.SDKError.Reason.INLINE_INSTALL_ERROR, message, logEntry)
        }
    }

    fun reportInlineInstallLaunched(logEntry: LogEntry?) {
        reportInlineInstallStatus(STATUS_LAUNCHED, logEntry, "message: inline install launched")
    }
}

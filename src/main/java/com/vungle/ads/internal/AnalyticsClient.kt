/*
 * Records SDK metrics and errors. Nothing here uploads them: each one is written through Logger as
 * one line with its type, value, message and the ad's LogEntry.
 */
package com.vungle.ads.internal

import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry
import com.vungle.ads.internal.util.Logger

object AnalyticsClient {
    private const val TAG = "AnalyticsClient"

    fun logMetric(metric: MetricEvent, logEntry: LogEntry?, message: String?) {
        logMetric(metric.type, metric.value, logEntry, message)
    }

    fun logMetric(
        metricType: Sdk.SDKMetric.SDKMetricType,
        count: Long? = null,
        logEntry: LogEntry? = null,
        tags: String? = null,
    ) {
        Logger.d(TAG, "metric $metricType value=$count message=$tags logEntry=$logEntry")
    }

    fun logError(reason: Sdk.SDKError.Reason, message: String?, logEntry: LogEntry?) {
        Logger.d(TAG, "error $reason message=$message logEntry=$logEntry")
    }
}

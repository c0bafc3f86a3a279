/*
 * A timed metric: start() marks the beginning, elapsed() reads the time since then, and stop()
 * makes the elapsed time the metric's value.
 */
package com.vungle.ads.internal

import android.os.SystemClock
import com.vungle.ads.internal.protos.Sdk

class MetricType(type: Sdk.SDKMetric.SDKMetricType) : MetricEvent(type) {
    private var startTimeMs: Long? = null

    fun start() {
        startTimeMs = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since start(), or 0 before it. */
    fun elapsed(): Long = startTimeMs?.let { SystemClock.elapsedRealtime() - it } ?: 0L

    fun stop() {
        value = elapsed()
    }
}

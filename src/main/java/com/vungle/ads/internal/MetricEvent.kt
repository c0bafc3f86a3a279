/*
 * One SDK metric of a given type, with the value it reports.
 */
package com.vungle.ads.internal

import com.vungle.ads.internal.protos.Sdk

open class MetricEvent(val type: Sdk.SDKMetric.SDKMetricType) {
    var value: Long = 0L
}
